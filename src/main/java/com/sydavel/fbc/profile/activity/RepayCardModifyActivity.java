/*
 * Lets the user replace the repayment bank card for one of their vehicle types;
 * RepayCardModifyPresenter does the requests and calls back into the show methods. initView builds
 * the vehicle popup and the two pickers and then asks for vehicle types. showVehicleTypes selects
 * the first type and requests its card detail, and showRepayCardDetail fills the form, the picker
 * lists and the agreement text. The bank comes from the picker, the detail or a camera scan
 * returned in onActivityResult, and each of these updates the shared bankOrganCode. On commit,
 * after the agreement check and a confirm dialog, the presenter reads the form back through the
 * getters.
 */
package com.sydavel.fbc.profile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvinia.common_lib.util.SpanUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.BankInfoBean;
import com.sydavel.fbc.entity.profile.ModifyReasonBean;
import com.sydavel.fbc.entity.profile.ProtocolBean;
import com.sydavel.fbc.entity.profile.RepayCardDetailBean;
import com.sydavel.fbc.entity.profile.VehicleTypeBean;
import com.sydavel.fbc.global.RuntimeRationale;
import com.sydavel.fbc.profile.adapter.RepayCardVehicleTypeAdapter;
import com.sydavel.fbc.profile.contract.RepayCardModifyContract;
import com.sydavel.fbc.profile.presenter.RepayCardModifyPresenter;
import com.sydavel.fbc.view.BaseFormPopupWindow;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.PermissonDialog;
import com.sydavel.fbc.view.StateLayout;
import com.sydavel.fbc.view.TimerButton;
import com.sydavel.fbc.web.H5ManagerActivity;
import com.sensetime.sample.common.bankcard.BankCardActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 还款卡变更
 */
@Route(path = "/profile/repayCardModify", extras = 1)
public class RepayCardModifyActivity extends BaseActivity implements RepayCardModifyContract.View {

    /**
     * These fields are filled by RepayCardModifyActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
    @BindView(R.id.tv_car_select)
    LRTextView tvCarSelect;
    @BindView(R.id.tv_user_name)
    LRTextView tvUserName;
    @BindView(R.id.tv_user_id_card)
    LRTextView tvUserIdCard;
    @BindView(R.id.tv_repay_date)
    LRTextView tvRepayDate;
    @BindView(R.id.tv_bankcard_perception)
    TextView tvBankcardPerception;
    @BindView(R.id.tv_bankcard_name)
    LRTextView tvBankcardName;
    @BindView(R.id.et_bankcard_num)
    EditText etBankcardNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tb_get_code)
    TimerButton tbGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_modify_reason)
    LRTextView tvModifyReason;
    @BindView(R.id.et_modify_reason)
    EditText etModifyReason;
    @BindView(R.id.cb_user_agreement)
    AppCompatCheckBox cbUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.sl_card_modify)
    StateLayout slCardModify;
    /**
     * The popup and pickers are built once in initView. Their data arrives later from the
     * presenter and is pushed into them.
     */
    private BaseFormPopupWindow<VehicleTypeBean> vehiclePopup;
    private RepayCardVehicleTypeAdapter vehicleTypeAdapter;
    private OptionsPickerView<BankInfoBean> bankPicker;
    private OptionsPickerView<ModifyReasonBean> modifyReasonPicker;
    /**
     * These are the latest lists from the presenter; the picker callbacks index bankList and
     * modifyReasons by row position, so they must be the same lists that were passed to setPicker.
     */
    private List<VehicleTypeBean> vehicleTypes;
    private List<BankInfoBean> bankList;
    private List<ModifyReasonBean> modifyReasons;
    /**
     * The presenter reads the selected values back through the getters. bankOrganCode is written
     * by showRepayCardDetail, the bank picker and a matched scan, so whichever runs last wins.
     */
    private String vehicleType;
    private String bankOrganCode;
    private String modifyReasonCode;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected and can be overridden to return another
        // RepayCardModifyContract.Presenter; every presenter cast in this class relies on that
        // interface.
        return newPresenter();
    }

    protected RepayCardModifyContract.Presenter newPresenter() {
        return new RepayCardModifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_card_modify;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("变更还款卡");
        tbGetCode.setCodeType("repay_card_modify_code_time");
        // The popup, the adapter and the pickers must exist before loadVehicleTypes runs, because
        // its callback writes into vehicleTypeAdapter without a null check.
        initVehicleTypePopup();
        initBankPicker();
        initModifyReasonPicker();
        ((RepayCardModifyContract.Presenter) presenter).loadVehicleTypes();
    }

    private void initVehicleTypePopup() {
        View view = View.inflate(context, R.layout.popupwindow_electric_sign, null);
        vehiclePopup = new BaseFormPopupWindow<>(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The adapter starts empty; showVehicleTypes fills it later.
        vehicleTypeAdapter = new RepayCardVehicleTypeAdapter(null);
        vehicleTypeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The type is stored before loadRepayCardDetail, so getVehicleType already returns
            // the new type when the detail is requested.
            vehicleType = ((VehicleTypeBean) adapter.getData().get(position)).getVehicleType();
            tvCarSelect.setRightText(vehicleType);
            ((RepayCardModifyContract.Presenter) presenter).loadRepayCardDetail();
            vehiclePopup.dismiss();
        });
        vehiclePopup.setAdapter(vehicleTypeAdapter);
    }

    private void initBankPicker() {
        // options1 is the chosen row's index in bankList, and the guard ignores a selection while
        // no list has arrived. Both the shown name and the code are set, so getBank and
        // getBankOrganCode stay in step.
        bankPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (bankList == null || bankList.size() == 0)
                return;
            BankInfoBean bankInfoBean = bankList.get(options1);
            bankOrganCode = bankInfoBean.getBankOrganCode();
            tvBankcardName.setRightText(bankInfoBean.getBankName());
        }).build();
    }

    private void initModifyReasonPicker() {
        // Same pattern as the bank picker: the row index selects from modifyReasons, the code
        // feeds getReasonCode and the shown name feeds getReasonName.
        modifyReasonPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (modifyReasons == null || modifyReasons.size() == 0)
                return;
            ModifyReasonBean modifyReasonBean = modifyReasons.get(options1);
            modifyReasonCode = modifyReasonBean.getModifyReasonCode();
            tvModifyReason.setRightText(modifyReasonBean.getModifyReasonName());
        }).build();
    }

    private void requestBankCardScan() {
        // The scanner starts only after the camera and storage groups are granted, using request
        // code 154 so that its result comes back through onActivityResult.
        AndPermission
                .with(this)
                .runtime()
                .permission(
                        Permission.Group.CAMERA,
                        Permission.Group.STORAGE
                )
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    Intent intent = new Intent(context, BankCardActivity.class);
                    intent.putExtra("extra_card_orientation", 2);
                    startActivityForResult(intent, 154);
                })
                .onDenied(permissions -> {
                    // Every denial shows a toast; the settings dialog appears only when a
                    // permission was denied permanently, because in that case a new request would
                    // not show the system prompt.
                    ToastUtils.show(R.string.permission_camera_storage);
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        new PermissonDialog(context, permissions).show();
                    }
                })
                .start();
    }

    @OnClick({R.id.tv_car_select, R.id.tv_bankcard_perception, R.id.tv_bankcard_name,
            R.id.tb_get_code, R.id.tv_modify_reason, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The null checks cover taps that arrive before initView has built the popup or the
        // pickers.
        switch (view.getId()) {
            case R.id.tv_car_select:
                if (vehiclePopup != null) {
                    vehiclePopup.showAsDropDown(tvCarSelect, vehicleType);
                }
                break;
            case R.id.tv_bankcard_perception:
                requestBankCardScan();
                break;
            case R.id.tv_bankcard_name:
                if (bankPicker != null) {
                    bankPicker.show();
                }
                break;
            case R.id.tb_get_code:
                ((RepayCardModifyContract.Presenter) presenter).requestVerifyCode();
                break;
            case R.id.tv_modify_reason:
                if (modifyReasonPicker != null) {
                    modifyReasonPicker.show();
                }
                break;
            case R.id.btn_commit:
                checkAndConfirm();
                break;
            default:
                break;
        }
    }

    private void checkAndConfirm() {
        // If the agreement box is unchecked, nothing is sent and no confirm dialog is shown.
        if (!cbUserAgreement.isChecked()) {
            ToastUtils.show("请同意用户协议");
            return;
        }
        new SCDialog(this)
                .showMessage("是否确认变更还款卡？", (dialog, item) -> {
                    // The dialog is dismissed first, then modifyRepayCard runs and gathers the
                    // form through the getters.
                    dialog.dismiss();
                    ((RepayCardModifyContract.Presenter) presenter).modifyRepayCard();
                });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showVehicleTypes(List<VehicleTypeBean> typeList) {
        // An empty or null type list means there is no card to change: the dialog's button closes
        // the screen and no detail is loaded.
        if (typeList == null || typeList.size() == 0) {
            showNoCardDialog();
            return;
        }
        vehicleTypes = typeList;
        vehicleTypeAdapter.setNewData(vehicleTypes);
        if (vehicleTypes != null && vehicleTypes.size() != 0) {
            // The first type is selected by default and its detail is requested right away, so the
            // form fills without a tap.
            vehicleType = vehicleTypes.get(0).getVehicleType();
            tvCarSelect.setRightText(vehicleType);
            ((RepayCardModifyContract.Presenter) presenter).loadRepayCardDetail();
        }
    }

    private void showNoCardDialog() {
        new SCDialog(this)
                .showDialog(null, "没有还款卡可以变更", "确定",
                        (dialog, item) -> {
                            dialog.dismiss();
                            finish();
                        }, null, null);
    }

    @Override
    public void showRepayCardDetail(RepayCardDetailBean detail) {
        // Fills the form from the current card; later picker or scan choices overwrite the bank
        // name, number and code.
        tvUserName.setRightText(detail.getCustomerName());
        tvUserIdCard.setRightText(detail.getIdNo());
        tvRepayDate.setRightText(detail.getPayDate());
        tvBankcardName.setRightText(detail.getBankName());
        bankOrganCode = detail.getBankOrganCode();
        etBankcardNum.setText(detail.getBankNo());
        etPhone.setText(detail.getTelephone());
        // Each detail load replaces the picker lists, for example after switching vehicle type, so
        // later picker indexes refer to these new lists.
        bankList = detail.getBankEnum();
        if (bankPicker != null) {
            bankPicker.setPicker(bankList);
        }
        modifyReasons = detail.getModifyReason();
        if (modifyReasonPicker != null) {
            modifyReasonPicker.setPicker(modifyReasons);
        }
        List<ProtocolBean> protocols = detail.getProtocolList();
        // Without protocols, the agreement text is left as it was.
        if (protocols == null || protocols.size() == 0) {
            return;
        }
        SpanUtils spanUtils = new SpanUtils()
                .append("我已阅读并同意");
        // Appends each protocol name in book-title brackets and separates them with 、. For
        // protocols A and B the text becomes 我已阅读并同意《A》、《B》, and each bracketed name is its own
        // link.
        for (int i = 0; i < protocols.size(); i++) {
            ProtocolBean protocol = protocols.get(i);
            spanUtils.append(String.format("《%s》", protocol.getProtocolName()))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Each link opens that protocol's page in H5ManagerActivity through
                            // the url extra.
                            Intent intent = new Intent(RepayCardModifyActivity.this, H5ManagerActivity.class);
                            intent.putExtra("url", protocol.getProtocolUrl());
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Links are drawn blue and without the default underline.
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    });
            if (i != protocols.size() - 1)
                spanUtils.append("、");
        }
        SpannableStringBuilder agreement = spanUtils.create();
        // Taps on the text reach the ClickableSpans only with LinkMovementMethod set.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserAgreement.setText(agreement);
    }

    @Override
    public void showVerifyCodeSent(String msg) {
        ToastUtils.show(msg);
        // The timer starts only after the presenter confirms that the code was sent.
        tbGetCode.start();
    }

    @Override
    public void showModifySuccess(String msg) {
        // Records an analytics event before showing the result; confirming the dialog closes the
        // screen.
        MobclickAgent.onEvent(context, "repay_card_modify");
        new SCDialog(this)
                .showMessage(msg,
                        (dialog, item) -> {
                            dialog.dismiss();
                            finish();
                        });
    }

    @Override
    public String getVehicleType() {
        return vehicleType;
    }

    @Override
    public String getPhone() {
        // Text inputs are trimmed of leading and trailing whitespace before the presenter uses
        // them.
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getBank() {
        // Returns the displayed bank name, not a code; the code comes from getBankOrganCode.
        return tvBankcardName.getRightText();
    }

    @Override
    public String getCardNo() {
        return etBankcardNum.getText().toString().trim();
    }

    @Override
    public String getBankOrganCode() {
        return bankOrganCode;
    }

    @Override
    public String getReasonCode() {
        // Stays null until a reason is picked; the detail does not preselect one.
        return modifyReasonCode;
    }

    @Override
    public String getReasonName() {
        return tvModifyReason.getRightText();
    }

    @Override
    public String getRemark() {
        return etModifyReason.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode only. RESULT_OK carries the scan data, each listed failure code
        // shows a fixed message resource, and unlisted codes show nothing.
        switch (resultCode) {
            case RESULT_OK:
                String bankInternalCode = data.getStringExtra("extra_bank_id");
                // A scanned card is accepted only after a vehicle type is set; otherwise the scan
                // result is discarded.
                if (vehicleType == null) {
                    ToastUtils.show("请选择车型");
                    return;
                }
                // The scanner's bank id is matched against the banks from the detail. A card from
                // any other bank brings up the list of supported banks and leaves the form
                // unchanged.
                BankInfoBean bankInfo = findBankByCode(bankList, bankInternalCode);
                if (bankInfo == null) {
                    showSupportedBanks(bankList);
                    return;
                }
                String bankCardNumber = data.getStringExtra("extra_card_number");
                String bankName = data.getStringExtra("extra_bank_name");
                // The form takes the scanner's name and number, but the code comes from the
                // matched bank entry.
                tvBankcardName.setRightText(bankName);
                etBankcardNum.setText(bankCardNumber);
                bankOrganCode = bankInfo.getBankOrganCode();
                break;
            case RESULT_CANCELED:
                ToastUtils.show(2131689508);
                break;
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
            case 20:
                ToastUtils.show(2131689577);
                break;
            case 22:
                ToastUtils.show(2131689559);
                break;
        }
    }

    private void showSupportedBanks(List<BankInfoBean> banks) {
        // With no bank list there is nothing to name, so no dialog is shown.
        if (banks == null)
            return;
        StringBuilder msg = new StringBuilder();
        msg.append("目前只支持");
        // Joins the names with 、, so banks A, B and C give 目前只支持A、B、C.
        for (int i = 0; i < banks.size(); i++) {
            msg.append(banks.get(i).getBankName());
            if (i != banks.size() - 1) {
                msg.append("、");
            }
        }
        new SCDialog(this)
                .showAlert("提醒",
                        msg.toString(),
                        "确定", (dialog, i) -> dialog.dismiss());
    }

    private BankInfoBean findBankByCode(List<BankInfoBean> banks, String code) {
        // Linear search that returns the first bank whose identification code equals code, or null
        // when the list is null or nothing matches.
        if (banks == null)
            return null;
        for (BankInfoBean bank : banks) {
            if (bank.getBankInentiCode().equals(code)) {
                return bank;
            }
        }
        return null;
    }
}
