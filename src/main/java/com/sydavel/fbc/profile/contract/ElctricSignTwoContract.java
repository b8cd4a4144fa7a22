package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;

public interface ElctricSignTwoContract {
    /**
     * A standalone View that does not extend BaseView; countdown visibility is driven by the
     * presenter.
     */
    interface View {
        void showResult(int code, String msg);

        void showCountdown();

        void hideCountdown();

        void showError(int code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Sends the verification code along with the same repaySourceNo passed to requestCode.
         */
        void signContract(String applyCode, String verifyCode, String repaySourceNo);

        void requestCode(String repaySourceNo);
    }
}
