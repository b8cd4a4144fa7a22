/*
 * Binds RegisterActivity's annotated fields to views found under the source view. It also sends
 * clicks on the code button, the register button, tv_login_weixin and tv_head_extend to
 * onViewClicked. The constructor first lets the base binding run, then looks up each id and fails
 * when a required view is missing or has the wrong type. unbind reverses this: it clears the
 * fields, detaches the four listeners, then calls the base unbind. It can run only once per
 * binding.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.ClearableEditText;
import com.sydavel.fbc.view.TimerButton;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the fields; unbind sets it to null, which is how a second call
   * is detected.
   */
  private RegisterActivity target;

  /**
   * The four clicked views are kept in their own fields, because unbind must still reach them to
   * remove their listeners after the target's fields are cleared.
   */
  private View btnVerificationCodeView;

  private View btnLoginView;

  private View tvLoginWeixinView;

  private View tvLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearableEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // A view that is both a field and a click target is looked up once: findRequiredView returns
    // the plain View for the listener, and castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", TimerButton.class);
    btnVerificationCodeView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked; each
    // listener captures the target activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "field 'tvLoginWeixin' and method 'onViewClicked'");
    target.tvLoginWeixin = Utils.castView(view, R.id.tv_login_weixin, "field 'tvLoginWeixin'", TextView.class);
    tvLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'llLoginContainer'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.llLoginThird = Utils.findRequiredViewAsType(source, R.id.ll_login_third, "field 'llLoginThird'", LinearLayout.class);
    // tv_head_extend is only a click target here; no field of this class is assigned from it.
    view = Utils.findRequiredView(source, R.id.tv_head_extend, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etVerificationCode = null;
    target.btnVerificationCode = null;
    target.btnLogin = null;
    target.ivLoginLogo = null;
    target.cbAgreement = null;
    target.llAgreement = null;
    target.tvLoginWeixin = null;
    target.llLoginContainer = null;
    target.rlRoot = null;
    target.tvAgreement = null;
    target.llLoginThird = null;

    // Clearing the listeners removes the views' references to the listener objects, and so to the
    // activity those objects capture.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginWeixinView.setOnClickListener(null);
    tvLoginWeixinView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
