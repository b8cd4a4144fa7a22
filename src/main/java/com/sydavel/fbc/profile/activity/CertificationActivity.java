/*
 * Real-name verification screen. On start it asks its presenter to load the user's verification
 * state. It then either shows the stored, formatted name and id number as read-only text, or lets
 * the user type them and submit. The header's extend text acts as the submit button: onViewClicked
 * checks both inputs before handing them to the presenter, whose replies come back through
 * showUser, showCertified and showMessage.
 */
package com.sydavel.fbc.profile.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.GlideUtils;
import com.zalvinia.common_lib.util.StringUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.profile.contract.CertificationContract;
import com.sydavel.fbc.profile.presenter.CertificationPresenter;

import net.grobas.view.PolygonImageView;

/**
 * 实名认证页面
 */
@Route(path = "/user/realnameauthentication", extras = 1)
public class CertificationActivity extends BaseActivity implements CertificationContract.View {
    @BindView(R.id.iv_user_head)
    PolygonImageView ivUserHead;
    @BindView(R.id.tv_certification_state)
    TextView tvCertificationState;
    @BindView(R.id.tv_certification_name)
    TextView tvCertificationName;
    @BindView(R.id.tv_certification_id_card)
    TextView tvCertificationIdCard;
    @BindView(R.id.et_certification_name)
    EditText etCertificationName;
    @BindView(R.id.et_certification_id_card)
    EditText etCertificationIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply a different
        // CertificationContract.Presenter. initView and onViewClicked cast the presenter field to
        // that type.
        return newPresenter();
    }

    protected CertificationContract.Presenter newPresenter() {
        return new CertificationPresenter();
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("实名认证");
        tvHeadExtend.setText("确定");
        setSubTitleColor(ContextCompat.getColor(this, R.color.color_2675F8));
        ((CertificationContract.Presenter) presenter).loadCertification();
    }

    @Override
    public void showUser(UserBean userBean) {
        // Loads the default head drawable, with the same drawable as the placeholder, rather than
        // any image taken from userBean.
        GlideUtils.loadImage(this, R.drawable.drawable_default_user_head, ivUserHead, R
                .drawable.drawable_default_user_head);
        // For verified users, the formatted values are copied into both the labels and the edit
        // fields. The edit fields are then disabled and stripped of their background so they read
        // as plain text. The submit label is hidden so certify cannot be triggered again.
        if (userBean.isCertification()) {
            tvHeadExtend.setVisibility(View.GONE);
            String name = StringUtils.formatName(userBean.getReal_name());
            String id = StringUtils.formatIdNo(userBean.getId_no());
            tvCertificationState.setText("您已实名认证");
            tvCertificationName.setText(name);
            tvCertificationIdCard.setText(id);
            etCertificationName.setText(name);
            etCertificationName.setEnabled(false);
            etCertificationName.setBackground(null);
            etCertificationIdCard.setText(id);
            etCertificationIdCard.setEnabled(false);
            etCertificationIdCard.setBackground(null);
        } else {
            // This branch restores what the verified branch changes (visibility, enabled state and
            // background), so calling showUser again with a new state gives a consistent screen.
            // The edit fields' text is not cleared here.
            tvHeadExtend.setVisibility(View.VISIBLE);
            tvCertificationState.setText("未实名认证");
            tvCertificationName.setText("--");
            tvCertificationIdCard.setText("----");
            etCertificationName.setEnabled(true);
            etCertificationName.setBackgroundResource(R.drawable.drawable_f5f5f5_rec);
            etCertificationIdCard.setEnabled(true);
            etCertificationIdCard.setBackgroundResource(R.drawable.drawable_f5f5f5_rec);
        }
    }

    @Override
    public void showCertified(String msg) {
        // A null message skips the toast but still closes the screen.
        if (msg != null) {
            ToastUtils.show(msg);
        }
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @OnClick(R.id.tv_head_extend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head_extend:
                // Inputs are trimmed, so whitespace-only entries count as empty and stop the
                // submit with a prompt. The name is checked before the id, so only the first
                // missing one is reported.
                String name = etCertificationName.getText().toString().trim();
                String id = etCertificationIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getResources().getString(R.string.enter_real_name));
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.show(getResources().getString(R.string.enter_real_id));
                    return;
                }
                ((CertificationContract.Presenter) presenter).certify(name, id);
                break;
        }
    }
}
