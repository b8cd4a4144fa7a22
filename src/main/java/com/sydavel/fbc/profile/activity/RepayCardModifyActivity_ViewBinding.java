/*
 * Binds the card-modify screen's views to the matching fields of a RepayCardModifyActivity. It
 * connects the car select, bank card scan, bank name, get-code, modify-reason and commit views to
 * the activity's single onViewClicked, which tells them apart by id. The constructor finds each
 * view by id in source and casts it to the field's type, and it keeps the clickable views so their
 * listeners can be removed later. unbind is meant to run once: it clears every bound field and
 * listener, then unbinds the base class.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.StateLayout;
import com.sydavel.fbc.view.TimerButton;

public class RepayCardModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private RepayCardModifyActivity target;

  /**
   * These six clickable views are kept only for unbind, which must take their listeners off again.
   */
  private View carSelectView;

  private View bankcardPerceptionView;

  private View bankcardNameView;

  private View getCodeView;

  private View modifyReasonView;

  private View commitView;

  @UiThread
  public RepayCardModifyActivity_ViewBinding(final RepayCardModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are looked up first and then cast, because the same view both fills the
    // field and receives the listener; a missing id or a wrong type throws, and the error names
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_car_select, "field 'tvCarSelect' and method 'onViewClicked'");
    target.tvCarSelect = Utils.castView(view, R.id.tv_car_select, "field 'tvCarSelect'", LRTextView.class);
    carSelectView = view;
    // Each listener uses ButterKnife's debouncing, so a tap arriving before the previous one is
    // handled is ignored; all six listeners call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", LRTextView.class);
    target.tvUserIdCard = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tvUserIdCard'", LRTextView.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", LRTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bankcard_perception, "field 'tvBankcardPerception' and method 'onViewClicked'");
    target.tvBankcardPerception = Utils.castView(view, R.id.tv_bankcard_perception, "field 'tvBankcardPerception'", TextView.class);
    bankcardPerceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvBankcardName' and method 'onViewClicked'");
    target.tvBankcardName = Utils.castView(view, R.id.tv_bankcard_name, "field 'tvBankcardName'", LRTextView.class);
    bankcardNameView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_modify_reason, "field 'tvModifyReason' and method 'onViewClicked'");
    target.tvModifyReason = Utils.castView(view, R.id.tv_modify_reason, "field 'tvModifyReason'", LRTextView.class);
    modifyReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etModifyReason = Utils.findRequiredViewAsType(source, R.id.et_modify_reason, "field 'etModifyReason'", EditText.class);
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", AppCompatCheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The state layout is bound last, so every view the activity uses in initView exists before
    // BaseActivity calls it.
    target.slCardModify = Utils.findRequiredViewAsType(source, R.id.sl_card_modify, "field 'slCardModify'", StateLayout.class);
  }

  @Override
  public void unbind() {
    RepayCardModifyActivity target = this.target;
    // Because target is set to null on the next line, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarSelect = null;
    target.tvUserName = null;
    target.tvUserIdCard = null;
    target.tvRepayDate = null;
    target.tvBankcardPerception = null;
    target.tvBankcardName = null;
    target.etBankcardNum = null;
    target.etPhone = null;
    target.tbGetCode = null;
    target.etCode = null;
    target.tvModifyReason = null;
    target.etModifyReason = null;
    target.cbUserAgreement = null;
    target.tvUserAgreement = null;
    target.btnCommit = null;
    target.slCardModify = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    carSelectView.setOnClickListener(null);
    carSelectView = null;
    bankcardPerceptionView.setOnClickListener(null);
    bankcardPerceptionView = null;
    bankcardNameView.setOnClickListener(null);
    bankcardNameView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    modifyReasonView.setOnClickListener(null);
    modifyReasonView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // The base class is unbound only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
