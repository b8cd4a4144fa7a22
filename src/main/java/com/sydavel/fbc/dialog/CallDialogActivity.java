/*
 * Shows a two-button dialog with a fixed phone number as soon as the view is set up. "拨打" opens
 * the system dialer with that number filled in, and "取消" just closes. Both buttons dismiss the
 * dialog and finish the activity, so the activity lives only as long as its dialog.
 */
package com.sydavel.fbc.dialog;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.base.BaseDialogActivity;

/**
 * 拨打电话对话框
 */
@Route(path = "/alert/callcompany")
public class CallDialogActivity extends BaseDialogActivity {
    /**
     * Used both as the dialog text and after "tel:" in the dial URI, with its spaces kept as they
     * are.
     */
    private String phoneNumber = "400 000 0000";

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView(), so the base class finishes its setup before the dialog
        // opens.
        showCallDialog();
    }

    /**
     * 显示拨打电话对话框
     */
    private void showCallDialog() {
        new SCDialog(this)
                .showTwoButtonDialog(null, phoneNumber
                        , "拨打", (dialog, which) -> {
                    // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                    // Finishing after dismissing keeps an empty dialog activity from staying on
                    // screen.
                    finish();
                }, "取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
    }
}
