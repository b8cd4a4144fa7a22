/*
 * Phone-number login screen: the user enters a mobile number, requests a verification code, then
 * submits the number and code to the LoginContract presenter. The presenter answers through
 * showError, showCodeSent and onLoginSuccess. Both inputs use one custom numeric keyboard, bound
 * to whichever field gains focus. KeyboardManager calls moveUp and moveDown to slide the form and
 * shrink the logo. The phone field is regrouped as 3-4-4 while typing, and click handling strips
 * those spaces, any "+86" and other non-digits before validating. A number saved when a code is
 * requested is put back into the field on the next visit.
 */
package com.sydavel.fbc.profile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_keyboard.KeyboardManager;
import com.example.lib_keyboard.NumberKeyboard;
import com.zalvinia.common_lib.util.RegexUtils;
import com.zalvinia.common_lib.util.SizeUtils;
import com.zalvinia.common_lib.util.SpanUtils;
import com.zalvinia.common_lib.util.StatusBarUtil;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.LoginRespBean;
import com.sydavel.fbc.global.Constants;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.profile.contract.LoginContract;
import com.sydavel.fbc.profile.presenter.LoginPresenter;
import com.sydavel.fbc.utils.UserUtils;
import com.sydavel.fbc.view.ClearableEditText;
import com.sydavel.fbc.view.TimerButton;
import com.sydavel.fbc.web.H5ManagerActivity;

import java.util.regex.Pattern;

/**
 * Reached through the "/app/login" path, which OwnerServiceActivity.showLoginRequired opens.
 */
@Route(path = "/app/login")
public class LoginActivity extends BaseActivity implements KeyboardManager
        .OnKeyboardListener, LoginContract.View {
    @BindView(R.id.et_login_phone)
    ClearableEditText etLoginPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_verification_code)
    TimerButton btnVerificationCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_login_weixin)
    TextView tvLoginWeixin;
    @BindView(R.id.ll_login_container)
    LinearLayout llLoginContainer;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_login_third)
    LinearLayout llLoginThird;

    /**
     * Created in initKeyboard; onBackPressed checks it for null before asking whether the keyboard
     * is shown.
     */
    private KeyboardManager keyboardManager;
    /**
     * A single number-only keyboard reused for both the phone and the code field; each focus gain
     * rebinds it to the focused editor.
     */
    private NumberKeyboard numberKeyboard;

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Returning a LoginContract.Presenter keeps valid the casts of presenter in onViewClicked,
     * which call requestVerifyCode and login on it.
     */
    protected LoginContract.Presenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarMode(this, false);
        setHeadTransparent(true);

        // The header's extra text becomes a registration link; its click is handled by the
        // tv_head_extend case in onViewClicked.
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("快速注册");

        btnLogin.setText("登录");
        // The agreement row and the third-party login row are hidden, and cbAgreement is never
        // read, so login does not depend on the checkbox.
        llAgreement.setVisibility(View.GONE);
        // Only the key is set here; the countdown begins when showCodeSent runs, not on the click
        // itself.
        btnVerificationCode.setCodeType("login_code_time");
        llLoginThird.setVisibility(View.GONE);
        // Only the bracketed agreement title carries the click span; tapping it opens
        // H5ManagerActivity with the agreement URL in the "url" extra, drawn blue without the
        // default underline.
        SpannableStringBuilder builder = new SpanUtils()
                .append("我已阅读并同意")
                .append("《速途服务协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(LoginActivity.this, H5ManagerActivity.class);
                        intent.putExtra("url", Constants.USER_AGREEMENT_URL);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                }).create();
        // A ClickableSpan receives taps only when its TextView uses LinkMovementMethod; without
        // this line the agreement title would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);

        initKeyboard();
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Formats the number as "3 4 4" for single-character edits only; a paste (count > 1)
            // is left as typed. Typing the 4th character of "138" gives "138 0", and the 9th of
            // "138 0013" gives "138 0013 8". Deleting back to length 4 or 9 also drops a
            // trailing space. setText re-enters this method with count equal to the new length (3,
            // 5, 8 or 10), so it never reformats twice.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                int length = string.length();
                if (count == 0) { // 删除
                    if (length == 4 && string.endsWith(" ")) {
                        etLoginPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && string.endsWith(" ")) {
                        etLoginPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) { //添加
                    if (length == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, length).toString();
                        etLoginPhone.setText(String.format("%s %s", head, tail));
                    }
                    if (length == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, length).toString();
                        etLoginPhone.setText(String.format("%s %s", head, tail));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Puts the cursor at the end after every change, including the setText calls made
                // in onTextChanged, so an edit in the middle of the number also ends with the
                // cursor at the end.
                int length = etLoginPhone.getText().toString().length();
                etLoginPhone.setSelection(length);
            }
        });
        //得到用户名
        String phone = UserUtils.getUserPhone();
        // Restores what savePhone stored, which is the field text with its spaces. For "138 0013
        // 8000" the watcher sees count 13, so nothing is regrouped, and afterTextChanged puts the
        // cursor at the end.
        if (!TextUtils.isEmpty(phone)) {
            etLoginPhone.setText(phone);
        }
    }

    /**
     * KeyboardManager is attached to rlRoot and calls this activity's OnKeyboardListener methods,
     * moveUp and moveDown. The numeric keyboard is bound only when a field gains focus; losing
     * focus does nothing here.
     */
    private void initKeyboard() {
        numberKeyboard = new NumberKeyboard(this, NumberKeyboard.TYPE_NUMBER);
        keyboardManager = new KeyboardManager(this, rlRoot);
        keyboardManager.setOnKeyboardListener(this);
        etLoginPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                keyboardManager.bindToEditor(etLoginPhone, numberKeyboard);
            }
        });
        etVerificationCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                keyboardManager.bindToEditor(etVerificationCode, numberKeyboard);
            }
        });
    }

    /**
     * Shows the presenter's message unchanged as a toast.
     */
    @Override
    public void showError(String codeMsg) {
        ToastUtils.show(codeMsg);
    }

    /**
     * Opens MainActivity without finishing this screen; the response bean is not used here.
     */
    @Override
    public void onLoginSuccess(LoginRespBean loginRespBean) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Starting the countdown here rather than on click means it runs only when the presenter calls
     * this method.
     */
    @Override
    public void showCodeSent() {
        btnVerificationCode.start();
    }

    /**
     * All four clickable views land here. The phone text is normalized before the switch: trimmed,
     * then each "+86" and every non-digit removed, so "+86 138 0013 8000" becomes "13800138000".
     * This runs for every case, though only the code and login cases use it.
     */
    @OnClick({R.id.tv_head_extend, R.id.btn_verification_code, R.id.btn_login, R.id.tv_login_weixin})
    public void onViewClicked(View view) {
        String phone = etLoginPhone.getText().toString().trim();
        String regex = "(\\+86)|[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        phone = pattern.matcher(phone).replaceAll("");
        String code = etVerificationCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_head_extend:
                // Finishing after navigating means back from registration does not return to this
                // login screen.
                ARouter.getInstance().build("/app/register").navigation(this);
                finish();
                break;

            case R.id.btn_verification_code:
                // The empty check comes first so an empty field gets its own message before the
                // RegexUtils.isMobile format check.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                // Saves the trimmed field text with its spaces, not the normalized digits;
                // initView puts it back into the field as it is.
                UserUtils.savePhone(etLoginPhone.getText().toString().trim());
                ((LoginContract.Presenter) presenter).requestVerifyCode(phone, 1);
                break;

            case R.id.btn_login:
                // Login has no separate empty-phone check, so an empty number goes straight to
                // RegexUtils.isMobile; the presenter receives the normalized digits.
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请填写验证码");
                    return;
                }
                ((LoginContract.Presenter) presenter).login(phone, code);
                break;

            case R.id.tv_login_weixin:
                break;
        }
    }

    @Override
    public void moveUp() {
        float ty = SizeUtils.dp2px(-50);
        int translationY = SizeUtils.dp2px(-20);
        llLoginContainer.animate().translationY(ty);
        ivLoginLogo.animate().scaleX(0.8f).scaleY(0.8f).translationY(translationY);
    }

    @Override
    public void moveDown() {
        llLoginContainer.animate().translationY(0f);
        ivLoginLogo.animate().scaleX(1f).scaleY(1f).translationY(0f);
    }

    @Override
    public void onBackPressed() {
        if (keyboardManager != null && keyboardManager.isKeyboardShown()) {
            keyboardManager.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
