/*
 * The presenter submits feedback content with a contact, and the view shows the resulting message.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;

public interface FeedbackContract {

    interface View extends BaseView {
        void showResult(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void submitFeedback(String content, String contact);
    }
}
