/*
 * View binding for UserInfoActivity. The constructor finds each required view in source, stores it
 * in the activity's fields, and wires the avatar, the birthday row and the header confirm text to
 * onViewClicked through debouncing click listeners. unbind nulls the fields, detaches the
 * listeners and then clears the base bindings. It throws if called a second time.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.CircleImageView;
import com.sydavel.fbc.view.LRTextView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Becomes null once unbind has run, which marks this binding as already cleared.
   */
  private UserInfoActivity target;
  private View viewCivUserHead;
  private View viewTvUserBirthday;
  /**
   * The header confirm view has no field in the activity. It is kept only here so that its
   * listener can be removed in unbind.
   */
  private View viewTvHeadExtend;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.civ_user_head, "field 'civUserHead' and method 'onViewClicked'");
    target.civUserHead = Utils.castView(view, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    viewCivUserHead = view;
    // The debouncing listener drops a repeat click that comes in before the previous click has
    // been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserCertification = Utils.findRequiredViewAsType(source, R.id.tv_user_certification, "field 'tvUserCertification'", TextView.class);
    target.etUserNickName = Utils.findRequiredViewAsType(source, R.id.et_user_nick_name, "field 'etUserNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday' and method 'onViewClicked'");
    target.tvUserBirthday = Utils.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'", LRTextView.class);
    viewTvUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbGenderMale = Utils.findRequiredViewAsType(source, R.id.rb_gender_male, "field 'rbGenderMale'", RadioButton.class);
    target.rbGenderFemale = Utils.findRequiredViewAsType(source, R.id.rb_gender_female, "field 'rbGenderFemale'", RadioButton.class);
    target.rgUserGender = Utils.findRequiredViewAsType(source, R.id.rg_user_gender, "field 'rgUserGender'", RadioGroup.class);
    // Only a method is bound to this view, so it is looked up without a cast and never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_head_extend, "method 'onViewClicked'");
    viewTvHeadExtend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserCertification = null;
    target.etUserNickName = null;
    target.tvUserBirthday = null;
    target.rbGenderMale = null;
    target.rbGenderFemale = null;
    target.rgUserGender = null;

    // Detaching the listeners ends the views' references to the activity through the listener
    // objects.
    viewCivUserHead.setOnClickListener(null);
    viewCivUserHead = null;
    viewTvUserBirthday.setOnClickListener(null);
    viewTvUserBirthday = null;
    viewTvHeadExtend.setOnClickListener(null);
    viewTvHeadExtend = null;

    // The base class bindings are released last, once this class has cleared its own.
    super.unbind();
  }
}
