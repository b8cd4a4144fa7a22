/*
 * Binds FeedbackActivity's content, counter and phone views plus its commit button, and sends
 * commit clicks to onViewClicked, after the base binding has run. unbind clears the activity
 * fields and the listener, then calls super.unbind.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

/**
 * FeedbackActivity视图绑定类
 *
 * @see com.sydavel.fbc.profile.activity.FeedbackActivity
 */
public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedbackActivity target;

    /**
     * A separate reference to the commit button, so unbind can still remove its listener after
     * btnFeedbackCommit on the activity is set to null.
     */
    private View commitView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        target.tvContentRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_content_remain_num, "field 'tvContentRemainNum'", TextView.class);
        target.etFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'etFeedbackPhone'", EditText.class);

        // The button is looked up once as a View and cast for the field, and the same view gets
        // the listener. A missing id throws, with the description in the error message.
        View view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onViewClicked'");
        target.btnFeedbackCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
        commitView = view;
        // Debounced, so a rapid second tap on commit is dropped. Each accepted tap reaches
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFeedbackContent = null;
        target.tvContentRemainNum = null;
        target.etFeedbackPhone = null;
        target.btnFeedbackCommit = null;

        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
