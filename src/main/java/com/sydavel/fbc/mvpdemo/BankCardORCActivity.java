/*
 * Lets the user pick an ID card or bank card scan, then launches the card scanner once camera and
 * storage permissions are granted. Each button sets cardOrientation before the shared permission
 * request, and the grant callback reads that field into the scanner intent. When permission is
 * denied, a toast appears, and a dialog is added when the library reports the permissions as
 * always denied. onActivityResult dispatches on the scanner's result code alone: success shows the
 * bank name and card number, and every other listed code shows a fixed message.
 */
package com.sydavel.fbc.mvpdemo;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.global.RuntimeRationale;
import com.sydavel.fbc.view.PermissonDialog;
import com.sensetime.sample.common.bankcard.BankCardActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class BankCardORCActivity extends BaseActivity {
    /**
     * Value sent to the scanner as extra_card_orientation; 2 for the ID card button, 1 for the
     * bank card button, overwritten on every tap.
     */
    private int cardOrientation = 2;
    /**
     * Passed to startActivityForResult; onActivityResult does not compare against it, and its
     * parameter of the same name hides this field.
     */
    private int requestCode = 154;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.btn_id_card, R.id.btn_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_id_card:
                cardOrientation = 2;
                startIdCardScan();
                break;
            case R.id.btn_bank_card:
                cardOrientation = 1;
                startBankCardScan();
                break;
        }
    }

    /**
     * Both scan paths go through the same permission request; they differ only in the
     * cardOrientation set beforehand.
     */
    private void startBankCardScan() {
        requestCameraPermission();
    }

    private void startIdCardScan() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {// 有权限
                        // Reads cardOrientation when permission is granted, so it carries
                        // whichever button was tapped last.
                        Intent intent = new Intent(context, BankCardActivity.class);
                        intent.putExtra("extra_card_orientation", cardOrientation);
                        startActivityForResult(intent, requestCode);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {// 无权限
                ToastUtils.show(R.string.permission_camera_storage);
                // The dialog is shown only when the library reports the denied permissions as
                // always denied; otherwise only the toast appears.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    new PermissonDialog(context, permissions).show();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result codes reported by the card scanner
        switch (resultCode) {
            case 20:
                ToastUtils.show(2131689577);
                break;
            case 22:
                ToastUtils.show(2131689559);
                break;
            case RESULT_OK:// 成功
                // On success the scanner returns the card number and bank name as string extras,
                // shown together in one toast.
                String BankCardNumber = data.getStringExtra("extra_card_number");
                String BankName = data.getStringExtra("extra_bank_name");
                ToastUtils.show(BankName + BankCardNumber);
                break;
            case RESULT_CANCELED:
                ToastUtils.show(2131689508);
                break;
            // Codes 2 and 3 share the same message; codes not listed show nothing.
            case 2:
            case 3:
                ToastUtils.show(2131689544);
                break;
            case 4:
                ToastUtils.show(2131689561);
                break;
            case 5:
                ToastUtils.show(2131689547);
                break;
            case 6:
                ToastUtils.show(2131689560);
                break;
            case 7:
                ToastUtils.show(2131689545);
                break;
            case 8:
                ToastUtils.show(2131689562);
                break;
            case 9:
                ToastUtils.show(2131689644);
                break;
            case 10:
                ToastUtils.show(2131689575);
                break;
            case 11:
                ToastUtils.show(2131689576);
                break;
            case 12:
                ToastUtils.show(2131689543);
                break;
            case 13:
                ToastUtils.show(2131689574);
                break;
            case 14:
                ToastUtils.show(2131689546);
                break;
        }
    }


    /**
     * Returns null, so getPresenter gives the base class no presenter for this screen.
     */
    protected AbsPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_orc;
    }
}
