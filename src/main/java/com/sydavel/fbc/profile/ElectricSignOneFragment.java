/*
 * Takes a code typed by the user, asks the presenter for the matching e-signing info, and on
 * success posts that info on the event bus and moves the host activity to its second page. The
 * next button is enabled only while the trimmed input is non-empty, so a blank code is never
 * submitted. Loading starts on click and is hidden in both presenter callbacks, showFailure and
 * showSignInfo.
 */
package com.sydavel.fbc.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvinia.common_lib.util.KeyboardUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;
import com.sydavel.fbc.home.adapter.SimpleTextWatcher;
import com.sydavel.fbc.profile.activity.ElectricSignActivity;
import com.sydavel.fbc.profile.contract.ElctricSignOneContract;
import com.sydavel.fbc.profile.presenter.ElectricSignOnePresenter;

import org.greenrobot.eventbus.EventBus;

public class ElectricSignOneFragment extends BaseFragment
        implements ElctricSignOneContract.View {
  @BindView(R.id.et_code) EditText etCode;
  @BindView(R.id.btn_next) Button btnNext;

  @Override protected ElctricSignOneContract.Presenter createPresenter() {
    return new ElectricSignOnePresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fragment_electric_sign_one;
  }

  @Override public void initView() {
    etCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable editable) {
        String code = editable.toString().trim();
        // Whitespace-only input counts as empty: "  " trims to "" and leaves the button disabled.
        btnNext.setEnabled(!TextUtils.isEmpty(code));
      }
    });
  }

  @OnClick(R.id.btn_next) public void onViewClicked() {
    // The presenter gets the same trimmed text that enabled the button, so leading or trailing
    // spaces never reach it.
    showLoading();
    ((ElctricSignOneContract.Presenter) presenter).loadSignInfo(etCode.getText().toString().trim());
  }

  @Override public void showFailure(int errorCode, String errorMsg) {
    hideLoading();
    ToastUtils.show(errorMsg);
  }

  @Override public void showSignInfo(ElecSignInforBean signInfo) {
    hideLoading();
    // The sign info goes to the bus through post before goToSecondPage is called. The cast requires the
    // host activity to be ElectricSignActivity.
    EventBus.getDefault().post(signInfo);
    ((ElectricSignActivity) getActivity()).goToSecondPage();
    // The keyboard opened for the code field is closed after the page switch.
    KeyboardUtils.hideSoftInput(getActivity());
  }
}
