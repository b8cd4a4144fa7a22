/*
 * Binds the repay-card confirm screen's views to the matching fields of a
 * RepayCardConfirmActivity. It also sends clicks on the bank name, the get-code button and the
 * commit button to the activity's onViewClicked. The constructor finds each view by id in source
 * and casts it to the field's type, and it keeps the three clickable views so unbind can remove
 * their listeners later. unbind is meant to run once after construction: it clears every bound
 * field and listener, then hands over to the base binding.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;

public class RepayCardConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private RepayCardConfirmActivity target;

  /**
   * The clickable views are kept only so that unbind can take their listeners off again.
   */
  private View bankcardNameView;

  private View getCodeView;

  private View commitView;

  @UiThread
  public RepayCardConfirmActivity_ViewBinding(final RepayCardConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", LRTextView.class);
    target.tvUserIdCard = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tvUserIdCard'", LRTextView.class);
    // Clickable views take two steps, a lookup and then castView, because the same view both fills
    // the field and is kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvBankcardName' and method 'onViewClicked'");
    target.tvBankcardName = Utils.castView(view, R.id.tv_bankcard_name, "field 'tvBankcardName'", LRTextView.class);
    bankcardNameView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first one has
    // been handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankcardNum = Utils.findRequiredViewAsType(source, R.id.et_bankcard_num, "field 'etBankcardNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb_get_code, "field 'tbGetCode' and method 'onViewClicked'");
    target.tbGetCode = Utils.castView(view, R.id.tb_get_code, "field 'tbGetCode'", TimerButton.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", AppCompatCheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.llAgreementOptional = Utils.findRequiredViewAsType(source, R.id.ll_agreement_optional, "field 'llAgreementOptional'", LinearLayout.class);
    target.cbUserOptionalAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_optional_agreement, "field 'cbUserOptionalAgreement'", AppCompatCheckBox.class);
    target.tvUserOptionalAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_optional_agreement, "field 'tvUserOptionalAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepayCardConfirmActivity target = this.target;
    // Because target is set to null on the next line, a second call to unbind throws here instead
    // of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserIdCard = null;
    target.tvBankcardName = null;
    target.etBankcardNum = null;
    target.etPhone = null;
    target.tbGetCode = null;
    target.etCode = null;
    target.cbUserAgreement = null;
    target.tvUserAgreement = null;
    target.llAgreementOptional = null;
    target.cbUserOptionalAgreement = null;
    target.tvUserOptionalAgreement = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    bankcardNameView.setOnClickListener(null);
    bankcardNameView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // The base class is unbound last, after this class's own fields are gone.
    super.unbind();
  }
}
