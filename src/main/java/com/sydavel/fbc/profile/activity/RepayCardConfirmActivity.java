/*
 * Shows a repayment card for confirmation, prefilled from the injected PreLoanCardDetailBean:
 * name, id number, bank, card number, phone, a bank list for the picker, and the required and
 * optional protocol texts. A code request goes to the presenter, and the form values reach it
 * through the View getters. Submitting needs the required agreement ticked and a yes in a confirm
 * dialog before confirmRepayCard is called. The presenter answers with showMessage,
 * showVerifyCodeSent or showConfirmSuccess, and the last one closes the screen.
 */
package com.sydavel.fbc.profile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.entity.profile.ProtocolBean;
import com.sydavel.fbc.profile.contract.RepayCardConfirmContract;
import com.sydavel.fbc.profile.presenter.RepayCardConfirmPresenter;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;
import com.sydavel.fbc.web.H5ManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@Route(path = "/profile/repayCardConfirm")
public class RepayCardConfirmActivity extends BaseActivity implements RepayCardConfirmContract.View {

    @BindView(R.id.tv_user_name)
    LRTextView tvUserName;
    @BindView(R.id.tv_user_id_card)
    LRTextView tvUserIdCard;
    @BindView(R.id.tv_bankcard_name)
    LRTextView tvBankcardName;
    @BindView(R.id.et_bankcard_num)
    EditText etBankcardNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_get_code)
    TimerButton tbGetCode;
    @BindView(R.id.cb_user_agreement)
    AppCompatCheckBox cbUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_agreement_optional)
    LinearLayout llAgreementOptional;
    @BindView(R.id.cb_user_optional_agreement)
    AppCompatCheckBox cbUserOptionalAgreement;
    @BindView(R.id.tv_user_optional_agreement)
    TextView tvUserOptionalAgreement;

    private OptionsPickerView<BankInfoBean> bankPicker;
    /**
     * Filled from the bean in fillUserInfo and indexed by the picker callback; null until then.
     */
    private List<BankInfoBean> bankList;
    /**
     * Starts as the bean's code and is replaced by each picker choice, always together with the
     * bank name in tvBankcardName, so getBankName and getBankOrganCode stay paired.
     */
    private String bankOrganCode;

    @Autowired(name = "preLoanCardDetail")
    PreLoanCardDetailBean preLoanCardDetailBean;

    @Override
    protected BasePresenter createPresenter() {
        return createRepayPresenter();
    }

    protected RepayCardConfirmContract.Presenter createRepayPresenter() {
        return new RepayCardConfirmPresenter();
    }

    /**
     * 布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_card_confirm;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        tvHeadTitle.setText("还款卡确认");
        tbGetCode.setCodeType("repay_card_confirm_code_time");
        // The picker must exist before fillUserInfo, which gives it the bank list.
        initBankPicker();
        fillUserInfo();
    }

    private void initBankPicker() {
        // Only the first option level is used. options1 is an index into bankList, the same list
        // passed to setPicker, so choosing the third entry reads bankList.get(2). A pick made
        // before any list arrived is ignored.
        bankPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (bankList == null || bankList.size() == 0) {
                return;
            }
            BankInfoBean bank = bankList.get(options1);
            this.bankOrganCode = bank.getBankOrganCode();
            tvBankcardName.setRightText(bank.getBankName());
        }).build();
    }

    /**
     * 更新界面、公共数据、协议内容
     */
    private void fillUserInfo() {
        // Without a bean nothing is filled and bankList stays null, so the picker has no entries.
        if (preLoanCardDetailBean == null) {
            return;
        }
        tvUserName.setRightText(preLoanCardDetailBean.getCustomerName());
        tvUserIdCard.setRightText(preLoanCardDetailBean.getIdNo());

        tvBankcardName.setRightText(preLoanCardDetailBean.getBankName());
        bankOrganCode = preLoanCardDetailBean.getBankOrganCode();
        etBankcardNum.setText(preLoanCardDetailBean.getBankNo());
        etPhone.setText(preLoanCardDetailBean.getTelephone());

        bankList = preLoanCardDetailBean.getBankEnum();
        // A missing or empty list leaves the picker without data rather than giving it an empty
        // list.
        if (bankPicker != null && bankList != null && bankList.size() != 0) {
            bankPicker.setPicker(bankList);
        }

        SpannableStringBuilder builder = buildProtocolText("我已阅读并同意", preLoanCardDetailBean.getProtocolList());
        // With no required protocols, the agreement text keeps its layout content.
        if (builder != null) {
            tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvUserAgreement.setText(builder);
        }

        SpannableStringBuilder builderOptional = buildProtocolText("我已签订", preLoanCardDetailBean.getProtocolOptionalList());
        // Hiding this row also makes getOptionalAgreementFlag return null instead of "1"/"0".
        if (builderOptional == null) {
            llAgreementOptional.setVisibility(View.GONE);
        } else {
            llAgreementOptional.setVisibility(View.VISIBLE);
            tvUserOptionalAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvUserOptionalAgreement.setText(builderOptional);
        }
    }

    private SpannableStringBuilder buildProtocolText(String prefix, List<ProtocolBean> protocolList) {
        // Returns null for a null or empty list; the callers use null to skip or hide the row.
        if (protocolList == null || protocolList.size() == 0) {
            return null;
        }
        SpanUtils utils = new SpanUtils()
                .append(prefix);
        // Builds the prefix followed by each name in 《》, separated by "、" with none after the
        // last: protocols A and B give "我已阅读并同意《A》、《B》". Each click span is set right after its
        // name and captures that loop's protocol, so each name opens its own address.
        for (int i = 0; i < protocolList.size(); i++) {
            ProtocolBean protocol = protocolList.get(i);
            utils.append(String.format("《%s》", protocol.getProtocolName()))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A protocol without an address is still shown as a link but does
                            // nothing when clicked.
                            if (TextUtils.isEmpty(protocol.getProtocolUrl())) {
                                return;
                            }
                            Intent intent = new Intent(RepayCardConfirmActivity.this, H5ManagerActivity.class);
                            intent.putExtra("url", protocol.getProtocolUrl());
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    });
            if (i != protocolList.size() - 1) {
                utils.append("、");
            }
        }
        return utils.create();
    }

    /**
     * 展示提示消息
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @OnClick({R.id.tv_bankcard_name, R.id.tb_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The request takes no arguments; the phone and the other inputs reach the presenter
            // through the getters below.
            case R.id.tb_get_code:
                ((RepayCardConfirmContract.Presenter) presenter).requestVerifyCode();
                break;
            case R.id.tv_bankcard_name:
                if (bankPicker != null) {
                    bankPicker.show();
                }
                break;
            case R.id.btn_commit:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog() {
        // Only the required agreement blocks submission; the optional one is reported through
        // getOptionalAgreementFlag.
        if (!cbUserAgreement.isChecked()) {
            ToastUtils.show("请阅读《委托扣款协议书》");
            return;
        }
        new SCDialog(this)
                .showConfirm("是否确认还款卡？", (dialog, which) -> {
                    // The dialog is dismissed before the confirm request is sent.
                    dialog.dismiss();
                    ((RepayCardConfirmContract.Presenter) presenter).confirmRepayCard();
                });
    }

    /**
     * 显示提示并开始验证码倒计时
     */
    @Override
    public void showVerifyCodeSent(String message) {
        ToastUtils.show(message);
        // The countdown starts only in this callback, after the presenter reports the code as
        // sent.
        tbGetCode.start();
    }

    /**
     * 确认成功：统计事件、提示并关闭页面
     */
    @Override
    public void showConfirmSuccess(String message) {
        // Records the analytics event before the screen closes.
        MobclickAgent.onEvent(context, "repay_card_confirm");
        ToastUtils.show(message);
        finish();
    }

    /**
     * 获取预留手机号
     */
    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    /**
     * 获取银行卡名称
     */
    @Override
    public String getBankName() {
        // Returns the bank name shown, either the bean's name or the last one picked.
        return tvBankcardName.getRightText();
    }

    /**
     * 获取银行卡号
     */
    @Override
    public String getCardNumber() {
        return etBankcardNum.getText().toString().trim();
    }

    /**
     * 获取银行编码
     */
    @Override
    public String getBankOrganCode() {
        return bankOrganCode;
    }

    /**
     * 获取验证码
     */
    @Override
    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    /**
     * 可选协议是否勾选（"1"/"0"），未展示可选协议时返回null
     */
    @Override
    public String getOptionalAgreementFlag() {
        if (llAgreementOptional.getVisibility() == View.VISIBLE) {
            return cbUserOptionalAgreement.isChecked() ? "1" : "0";
        } else {
            return null;
        }
    }

    /**
     * 返回还款卡详情
     */
    @Override
    public PreLoanCardDetailBean getCardDetail() {
        // Null when no detail was injected.
        return preLoanCardDetailBean;
    }
}
