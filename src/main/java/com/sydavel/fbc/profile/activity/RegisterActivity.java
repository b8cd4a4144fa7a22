/*
 * Runs the registration screen. The phone field shows the digits grouped 3-4-4 with spaces as they
 * are typed, and one custom number keyboard serves both inputs. Clicks are checked before they
 * reach the login presenter: asking for a code needs a non-empty, valid phone, and registering
 * needs a valid phone, a code and the ticked agreement. Both calls send the phone reduced to
 * digits by normalizePhone. The presenter answers through showCodeSent, showError and
 * onLoginSuccess. The keyboard manager calls moveUp and moveDown, which move the form clear of the
 * keyboard.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册页面
 */
@Route(path = "/app/register")
public class RegisterActivity extends BaseActivity implements KeyboardManager.OnKeyboardListener,
        LoginContract.View {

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
    private NumberKeyboard numberKeyboard;
    private KeyboardManager keyboardManager;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createLoginPresenter, so overriding that method changes the presenter; the
        // casts in onViewClicked expect a LoginContract.Presenter.
        return createLoginPresenter();
    }

    protected LoginContract.Presenter createLoginPresenter() {
        return new LoginPresenter();
    }

    /**
     * 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarMode(this, false);
        setImmersive(true);
        // The header extension becomes a link to the login page; its click is handled in the
        // tv_head_extend case of onViewClicked.
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("登录");
        btnLogin.setText("注册");
        llAgreement.setVisibility(View.VISIBLE);
        llLoginThird.setVisibility(View.GONE);
        btnVerificationCode.setCodeType("register_code_time");

        SpannableStringBuilder builder = new SpanUtils()
                .append("我已阅读并同意")
                .append("《星禾服务协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(RegisterActivity.this, H5ManagerActivity.class);
                        intent.putExtra("url", Constants.USER_AGREEMENT_URL);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                })
                .create();
        // A TextView does not pass clicks to a ClickableSpan unless LinkMovementMethod is set.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);
        initKeyboard();
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // count is how many characters were just inserted: 1 for a typed digit, 0 for a
            // deletion. A whole setText reports the full new length, so it falls in neither
            // branch, and the regrouping setText calls below do not recurse.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // When a deletion leaves a trailing separator, the separator is dropped as well:
                // deleting the "1" of "138 1" leaves "138 ", which becomes "138", and "138 1234 "
                // becomes "138 1234".
                if (count == 0) {
                    if (length == 4 && s.toString().endsWith(" ")) {
                        etLoginPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && s.toString().endsWith(" ")) {
                        etLoginPhone.setText(s.subSequence(0, 8));
                    }
                }
                // Typing the fourth or ninth character puts a space before it: "1381" becomes "138
                // 1", and "138 12345" is split after eight characters into "138 1234 5". Only
                // single-character inserts are grouped; a paste of several characters is left as
                // it is.
                if (count == 1) {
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
                // Reads the field rather than s, so after any setText in onTextChanged the cursor
                // lands at the end of the regrouped text.
                int length = etLoginPhone.getText().toString().length();
                etLoginPhone.setSelection(length);
            }
        });

        // The saved phone is the displayed text with its spaces (see savePhone below). It is
        // restored as is, because a full setText is not regrouped by the watcher.
        String userPhone = UserUtils.getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            etLoginPhone.setText(userPhone);
        }
    }

    private void initKeyboard() {
        // One NumberKeyboard instance is shared by both inputs; focus decides which editor it is
        // bound to.
        numberKeyboard = new NumberKeyboard(this, NumberKeyboard.TYPE_NUMBER);
        keyboardManager = new KeyboardManager(this, rlRoot);
        keyboardManager.setOnKeyboardListener(this);
        // Binding happens only when a field gains focus, so the keyboard types into whichever
        // field was focused last.
        etLoginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardManager.bindToEditor(etLoginPhone, numberKeyboard);
            }
        });
        etVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardManager.bindToEditor(etVerificationCode, numberKeyboard);
            }
        });
    }

    /**
     * 错误提示
     */
    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess(LoginRespBean response) {
        // Called by the presenter after a successful register call; opens the main screen.
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 验证码已发送，开始倒计时
     */
    @Override
    public void showCodeSent() {
        // The countdown starts only when the presenter reports the code as sent, not on the click,
        // so a failed request does not start it.
        btnVerificationCode.start();
    }

    @OnClick({R.id.tv_head_extend, R.id.btn_verification_code, R.id.btn_login, R.id.tv_login_weixin})
    public void onViewClicked(View view) {
        // Both inputs are read on every click, including the header link, before the switch
        // chooses the action.
        String phone = etLoginPhone.getText().toString().trim();
        String verCode = etVerificationCode.getText().toString().trim();
        String userPhone = normalizePhone(phone);
        switch (view.getId()) {
            case R.id.btn_verification_code:
                // The empty check runs on the digits-only form, so input made only of spaces or
                // "+86" counts as empty.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobile(userPhone)) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                // Stores the spaced, displayed form, not userPhone, so the prefill in initView
                // shows it already grouped.
                UserUtils.savePhone(phone);
                ((LoginContract.Presenter) presenter).requestVerifyCode(userPhone, 0);
                break;
            case R.id.btn_login:
                // Checks run in the order phone, code, agreement; the first one that fails shows
                // its toast and stops the click.
                if (!RegexUtils.isMobile(userPhone)) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(verCode)) {
                    ToastUtils.show("请填写验证码");
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    ToastUtils.show("请同意服务协议");
                    return;
                }
                ((LoginContract.Presenter) presenter).register(userPhone, verCode);
                break;
            case R.id.tv_login_weixin:
                break;
            case R.id.tv_head_extend:
                //路由登录页面
                ARouter.getInstance().build("/app/login").navigation(this);
                // Finishing after opening the login route keeps this screen out of the back stack.
                finish();
                break;
        }
    }

    /**
     * 虚拟键盘打开
     */
    @Override
    public void moveUp() {
        // Moves the form up 50dp, and shrinks the logo to 80% while moving it up 20dp.
        // moveDown must reset exactly these properties.
        float ty = SizeUtils.dp2px(-50f);
        int logoTy = SizeUtils.dp2px(-20f);
        llLoginContainer.animate().translationY(ty);
        ivLoginLogo.animate().scaleX(0.8f).scaleY(0.8f).translationY(logoTy);
    }

    /**
     * 虚拟键盘隐藏
     */
    @Override
    public void moveDown() {
        // Returns the container and the logo to their rest values: no offset and full scale.
        llLoginContainer.animate().translationY(0);
        ivLoginLogo.animate().scaleX(1f).scaleY(1f).translationY(0);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is shown; only a press with the keyboard
        // hidden leaves the screen. The null check covers a press before initKeyboard has run.
        if (keyboardManager != null && keyboardManager.isKeyboardShown()) {
            keyboardManager.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 处理用户输入的电话号码，去掉非数字字符和国内码+86
     *
     * @return 只含数字的电话号码
     */
    private String normalizePhone(String phone) {
        // Removes each match of "+86" or of a single non-digit, trying "+86" first at each
        // position. "+86 138 1234 5678" and "138 1234 5678" both give "13812345678", and an empty
        // string stays empty. An "86" without the plus is kept, since it is made of digits.
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(phone);
        return matcher.replaceAll("");
    }
}
