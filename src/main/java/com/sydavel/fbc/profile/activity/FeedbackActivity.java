/*
 * Feedback form. The user types up to MAX_LENGTH characters of content and an optional contact
 * phone, and a counter shows how many characters remain. The commit button passes both values to
 * the presenter, which answers through showMessage (a toast only) or showResult (a toast, then the
 * screen closes).
 */
package com.sydavel.fbc.profile.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.profile.contract.FeedbackContract;
import com.sydavel.fbc.profile.presenter.FeedbackPresenter;

/**
 * 意见反馈页面
 */
@Route(path = "/app/feedback")
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {
    /**
     * Used both as the input filter's limit and as the counter's starting value, so the two stay
     * in step.
     */
    private static final int MAX_LENGTH = 500;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_content_remain_num)
    TextView tvContentRemainNum;
    @BindView(R.id.et_feedback_phone)
    EditText etFeedbackPhone;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FeedbackContract.Presenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("意见反馈");
        // The counter starts full, at 500, because no text-changed event has fired yet.
        tvContentRemainNum.setText(String.valueOf(MAX_LENGTH));
        // The filter cuts typed or pasted text at 500 characters, so the remainder shown never
        // goes negative.
        etFeedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces use up the limit: typing 120 characters
                // shows 380.
                int length = s.length();
                tvContentRemainNum.setText(String.valueOf(MAX_LENGTH - length));
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showResult(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @OnClick(R.id.btn_feedback_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_commit:
                String content = etFeedbackContent.getText().toString().trim();
                // The phone is not checked and may be empty. Only empty content, after trimming,
                // blocks submission.
                String phone = etFeedbackPhone.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请填写意见反馈");
                    return;
                }
                ((FeedbackContract.Presenter) presenter).submitFeedback(content, phone);
                break;
        }
    }
}
