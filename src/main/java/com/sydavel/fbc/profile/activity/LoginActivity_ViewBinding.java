/*
 * Connects LoginActivity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each view by id in source, casts it to the field's type and assigns it to the
 * activity. The four clickable ids get a debouncing listener that forwards to onViewClicked, which
 * switches on the view id. Those views are also kept here, so unbind can remove the listeners
 * after nulling the activity's fields; unbind may run only once.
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

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * This and the three view fields below are set once in the constructor and kept only so unbind
   * can remove their click listeners.
   */
  private View btnVerificationCodeView;

  private View btnLoginView;

  private View tvLoginWeixinView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has a different type, so removing one of these ids from the layout
    // breaks binding.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearableEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", TimerButton.class);
    btnVerificationCodeView = view;
    // DebouncingOnClickListener drops repeated taps that come in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    // cbAgreement is bound as a field only; no listener is attached to it.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "field 'tvLoginWeixin' and method 'onViewClicked'");
    target.tvLoginWeixin = Utils.castView(view, R.id.tv_login_weixin, "field 'tvLoginWeixin'", TextView.class);
    tvLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'llLoginContainer'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.llLoginThird = Utils.findRequiredViewAsType(source, R.id.ll_login_third, "field 'llLoginThird'", LinearLayout.class);
    // tv_head_extend (the header's "快速注册") has no field here; its view is kept only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_head_extend, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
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

    // Removing the listeners stops them from calling onViewClicked on an activity whose fields are
    // now null.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginWeixinView.setOnClickListener(null);
    tvLoginWeixinView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    super.unbind();
  }
}
