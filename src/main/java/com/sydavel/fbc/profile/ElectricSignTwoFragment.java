/*
 * Handles the second step of e-signing. It receives the sign info posted on the event bus, fills
 * the read-only rows, builds a clickable agreement line from the protocol list, and prepares cost
 * rows for a popup. The user requests an SMS code for the info's telephone, types the code and
 * ticks the agreement. Commit then sends the app code, the trimmed code and the telephone to the
 * presenter. Every click path reads the stored signInfo and the popup reads formList, so both
 * depend on the event having arrived. Success finishes the host activity.
 */
package com.sydavel.fbc.profile;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvinia.common_lib.util.SpanUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.bus.BindEventBus;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;
import com.sydavel.fbc.entity.profile.FormBean;
import com.sydavel.fbc.home.adapter.SimpleTextWatcher;
import com.sydavel.fbc.profile.adapter.ElectricSignPopuAdapter;
import com.sydavel.fbc.profile.contract.ElctricSignTwoContract;
import com.sydavel.fbc.profile.presenter.ElectricSignTwoPresenter;
import com.sydavel.fbc.view.BaseFormPopupWindow;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;
import com.sydavel.fbc.web.H5ManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ElectricSignTwoFragment extends BaseFragment implements
        ElctricSignTwoContract.View {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.lrt_all_owe)
    LRTextView lrtAllOwe;
    @BindView(R.id.tb_get_code)
    TimerButton tbGetCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.lrt_name)
    LRTextView lrtName;
    @BindView(R.id.lrt_id_num)
    LRTextView lrtIdNum;
    @BindView(R.id.lrt_car_type)
    LRTextView lrtCarType;
    @BindView(R.id.lrt_car_price)
    LRTextView lrtCarPrice;
    @BindView(R.id.lrt_first_pay)
    LRTextView lrtFirstPay;
    @BindView(R.id.lrt_owe_periods)
    LRTextView lrtOwePeriods;
    @BindView(R.id.lrt_month_pay)
    LRTextView lrtMonthPay;
    @BindView(R.id.lrt_bank_num)
    LRTextView lrtBankNum;
    @BindView(R.id.lrt_phone)
    LRTextView lrtPhone;
    /**
     * The popup is built on the first tap of the total-owed row and reused after that.
     */
    private BaseFormPopupWindow<FormBean> formPopup;
    private ElectricSignPopuAdapter popupAdapter;
    /**
     * Rebuilt on each sign-info event and null until the first one arrives.
     */
    private List<FormBean> formList;
    /**
     * Holds the last sign info received, which supplies the app code and telephone for the code
     * request and for commit.
     */
    private ElecSignInforBean signInfo;

    @Override
    protected ElctricSignTwoContract.Presenter createPresenter() {
        return new ElectricSignTwoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_electric_sign_two;
    }

    @Override
    public void initView() {
        tbGetCode.setCodeType("elec_sign_code_time");
        // Commit needs both a non-blank code and a ticked box. The checkbox listener and the text
        // watcher test the same condition, so whichever changes last decides. For example, code
        // "1234" with the box unticked keeps the button disabled, and ticking the box enables it.
        cbAgreement.setOnClickListener(view -> btnCommit.setEnabled(!TextUtils.isEmpty
                (etCode.getText().toString().trim()) && cbAgreement.isChecked()));
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                btnCommit.setEnabled(!TextUtils.isEmpty(code) && cbAgreement.isChecked());
            }
        });
    }

    /**
     * Runs on the main thread because it writes to views. It takes the ElecSignInforBean type that
     * ElectricSignOneFragment posts before it switches pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ElecSignInforBean signInfo) {
        this.signInfo = signInfo;
        lrtName.setRightText(signInfo.getCustomerName());
        lrtIdNum.setRightText(signInfo.getIdNo());
        lrtCarType.setRightText(signInfo.getVehicleType());
        lrtCarPrice.setRightText(signInfo.getVehiclePrices());
        lrtFirstPay.setRightText(signInfo.getPaymentAmount());
        lrtAllOwe.setRightText(signInfo.getCreditAmount());
        lrtOwePeriods.setRightText(signInfo.getRepaymentProid());
        lrtMonthPay.setRightText(signInfo.getMonthlyPayment());
        lrtBankNum.setRightText(signInfo.getBankNo());
        lrtPhone.setRightText(signInfo.getTelephone());
        setProtocolText(signInfo);
        // Each event builds a new list, so the popup shows the latest info. Its seven label/value
        // rows always appear in this fixed order.
        formList = new ArrayList<>();
        formList.add(new FormBean("个人汽车消费贷款（元）", signInfo.getPersonalAutoLoan()));
        formList.add(new FormBean("个人信用消费贷款（含以下）", signInfo.getPersonalCreditLoan()));
        formList.add(new FormBean("首年保险费", signInfo.getFirstYearPremium()));
        formList.add(new FormBean("汽车管家费", signInfo.getValetCharge()));
        formList.add(new FormBean("购置税", signInfo.getPurchaseTax()));
        formList.add(new FormBean("利率（%）", signInfo.getRate()));
        formList.add(new FormBean("贷款放款人", signInfo.getLoanOriginator()));
    }

    private void setProtocolText(final ElecSignInforBean signInfo) {
        final List<ElecSignInforBean.ProtocolListBean> list = signInfo.getProtocolList();
        // The agreement line is the lead-in followed by one bracketed name per protocol, each name
        // its own click span. Two protocols A and B give the lead-in, then 《A》, then 《B》.
        SpanUtils spanUtils = new SpanUtils().append("我已阅读");
        for (ElecSignInforBean.ProtocolListBean protocol : list) {
            // Each span holds its own protocol, so a tap opens that protocol's URL in
            // H5ManagerActivity through the "url" extra.
            spanUtils.append("《" + protocol.getProtocolName() + "》").setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, H5ManagerActivity.class);
                    intent.putExtra("url", protocol.getProtocolUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Links are drawn in the primary color with no underline.
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            });
        }
        SpannableStringBuilder builder = spanUtils.create();
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);
    }

    @OnClick({R.id.lrt_all_owe, R.id.btn_commit, R.id.tb_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lrt_all_owe:
                showFormPopup();
                break;
            case R.id.btn_commit:
                showLoading(false);
                ((ElctricSignTwoContract.Presenter) presenter).signContract(signInfo.getAppCode(),
                        etCode.getText().toString().trim(), signInfo.getTelephone());
                break;
            // Loading is hidden again in showCountdown on success or in showError on failure, so
            // the countdown starts only after the request succeeds.
            case R.id.tb_get_code:
                showLoading();
                ((ElctricSignTwoContract.Presenter) presenter).requestCode(signInfo.getTelephone());
                break;
        }
    }

    private void showFormPopup() {
        // The popup, its adapter and the dismiss-on-item-click are set up once, and later taps
        // only reload the data.
        if (formPopup == null) {
            View v = View.inflate(context, R.layout.popupwindow_electric_sign, null);
            formPopup = new BaseFormPopupWindow<>(v, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupAdapter = new ElectricSignPopuAdapter(formList);
            formPopup.setAdapter(popupAdapter);
            popupAdapter.setOnItemClickListener((adapter, view, position) -> formPopup.dismiss());
        }
        // setNewData runs on every show, including the first, so the adapter always holds the
        // formList from the latest event and not the list it was built with.
        popupAdapter.setNewData(formList);
        formPopup.showAsDropDown(lrtAllOwe);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showCountdown() {
        hideLoading();
        tbGetCode.start();
    }

    @Override
    public void showSignError(int errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showSignSuccess() {
        // Records an analytics event, shows a success toast, then finishes the host activity,
        // which leaves both steps.
        MobclickAgent.onEvent(context, "electric_sign");
        hideLoading();
        ToastUtils.show("电子签约成功");
        getActivity().finish();
    }
}
