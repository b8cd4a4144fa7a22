/*
 * Screen that confirms an online pre-check for the applicant data carried in scanInfo. initView
 * shows the applicant fields and builds one clickable link per protocol. It then wires the code
 * field and checkbox so that submit is enabled only when both conditions hold. Clicks go to the
 * presenter, created through createPresenter and cast to OnlineYushenContract.Presenter, to
 * request an SMS code or submit. The presenter reports back through onValidCodeSent,
 * onScanSubmitted and showMessage. scanInfo must already be injected when initView runs, because
 * showApplyInfo dereferences it and its protocol list straight away.
 */
package com.sydavel.fbc.home.ui;

import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.JsonUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.util.SpUtils;
import com.zalvinia.common_lib.util.SpanUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.home.contract.OnlineYushenContract;
import com.sydavel.fbc.home.presenter.OnlineYushenPresenter;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;
import com.sydavel.fbc.web.H5ManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/precheckConfirm")
public class OnlineYushenActivity extends BaseActivity implements OnlineYushenContract.View {

    @BindView(R.id.customer_name)
    LRTextView customerName;
    @BindView(R.id.customer_id_no)
    LRTextView customerIdNo;
    @BindView(R.id.bank_name)
    LRTextView bankName;
    @BindView(R.id.bank_card_no)
    LRTextView bankCardNo;
    @BindView(R.id.mobile)
    LRTextView mobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_get_code)
    TimerButton tbGetCode;
    @BindView(R.id.cb_yushen_protocal)
    CheckBox cbYushenProtocal;
    @BindView(R.id.tv_protocals)
    TextView tvProtocals;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    // Filled from the "preCheckData" extra by OnlineYushenActivity$$ARouter$$Autowired
    ScanInfo scanInfo;

    /**
     * Set by showApplyInfo. The get-code click reads the telephone from it, so that click relies
     * on initView having run first.
     */
    private ScanInfo.ApplyInfoBean applyInfo;

    @Override
    protected BasePresenter createPresenter() {
        return createOnlineYushenPresenter();
    }

    /**
     * Protected, so a subclass can supply a different presenter. createPresenter returns whatever
     * this gives.
     */
    protected OnlineYushenPresenter createOnlineYushenPresenter() {
        return new OnlineYushenPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_yushen;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("在线预审确认");
        // Submit starts disabled; only the text watcher and checkbox listener below can enable it.
        btnSubmit.setEnabled(false);
        // The same key is written with 0L in onScanSubmitted after a successful submit.
        tbGetCode.setCodeType("yushen_code_time");
        showApplyInfo(scanInfo);
    }

    private void showApplyInfo(ScanInfo scanInfo) {
        applyInfo = scanInfo.getApplyInfo();
        customerName.setRightText(applyInfo.getCustomerName());
        customerIdNo.setRightText(applyInfo.getIdNo());
        bankCardNo.setRightText(applyInfo.getBankNo());
        bankName.setRightText(applyInfo.getDepositBank());
        mobile.setRightText(applyInfo.getTelephone());

        List<ScanInfo.ProtocolListBean> protocolList = scanInfo.getProtocolList();

        // Builds the text "我已阅读" followed by one 《name》 segment per protocol. For example,
        // protocols A and B give 我已阅读《A》《B》, where each bracketed name is its own link. An empty
        // list leaves only the leading text.
        SpanUtils spanUtils = new SpanUtils().append("我已阅读");

        for (int i = 0; i < protocolList.size(); i++) {
            ScanInfo.ProtocolListBean protocol = protocolList.get(i);

            // Each click span is set right after its own segment is appended. The anonymous class
            // captures this iteration's protocol, so each link opens its own URL.
            spanUtils.append("《" + protocol.getProtocolName() + "》")
                    .setClickSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View widget) {
                               Intent intent = new Intent(context, H5ManagerActivity.class);
                               // H5ManagerActivity reads the page address from the "url" extra.
                               intent.putExtra("url", protocol.getProtocolUrl());
                               startActivity(intent);
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               // Draws links in the text_link color with no underline, in place of
                               // the default link look.
                               ds.setColor(ContextCompat.getColor(context, R.color.text_link));
                               ds.setUnderlineText(false);
                           }
                       }
                    );
        }

        SpannableStringBuilder ssb = spanUtils.create();
        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan
        // onClick handlers.
        tvProtocals.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocals.setText(ssb);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                LogUtil.d(tag, "code length:" + code.length());
                // The trimmed code must be exactly 6 characters. For example, " 123456 " trims to
                // length 6 and enables submit, while 5 or 7 characters disable it. Both listeners
                // test both conditions, so the order in which the user types and ticks does not
                // matter.
                if (code.length() == 6 && cbYushenProtocal.isChecked()) {
                    setSubmitState(true, ContextCompat.getColor(context, R.color.blue));
                } else {
                    setSubmitState(false, ContextCompat.getColor(context, R.color.btn_disabled));
                }
            }
        });
        // Mirror of the text watcher: ticking counts only when the current trimmed code is also 6
        // characters long.
        cbYushenProtocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && etCode.getText().toString().trim().length() == 6) {
                setSubmitState(true, ContextCompat.getColor(context, R.color.blue));
            } else {
                setSubmitState(false, ContextCompat.getColor(context, R.color.btn_disabled));
            }
        });
    }

    /**
     * Keeps the enabled flag and the background color in step. Callers pass blue when enabled and
     * btn_disabled otherwise.
     */
    private void setSubmitState(boolean enable, @ColorInt int color) {
        btnSubmit.setEnabled(enable);
        btnSubmit.setBackgroundColor(color);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onValidCodeSent() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is clicked.
        tbGetCode.start();
    }

    @Override
    public void onScanSubmitted() {
        MobclickAgent.onEvent(context, "scan_ensure");
        // Clears the stored code time under the key TimerButton was given in initView.
        SpUtils.putValue("yushen_code_time", 0L);
        ToastUtils.show("预审信息已确认");
        // Posts the plain string "updateProfile" so EventBus subscribers can refresh before this
        // screen closes.
        EventBus.getDefault().post("updateProfile");
        finish();
    }

    @OnClick({R.id.tb_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_get_code:
                // Uses the phone number from the applicant data, not any user input, with type 2
                // passed as-is.
                String phone = applyInfo.getTelephone();
                ((OnlineYushenContract.Presenter) presenter).requestValidCode(phone, 2);
                break;
            case R.id.btn_submit:
                String code = etCode.getText().toString().trim();
                ((OnlineYushenContract.Presenter) presenter).submitScanInfo(JsonUtils.toJson(scanInfo), code);
                break;
        }
    }
}
