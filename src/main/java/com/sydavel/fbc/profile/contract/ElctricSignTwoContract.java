package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;

public interface ElctricSignTwoContract {
    /**
     * A standalone View that does not extend BaseView; the presenter tells it when to start the
     * countdown and how signing ended.
     */
    interface View {
        void showSignError(int code, String msg);

        void showCountdown();

        void showSignSuccess();

        void showError(int code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Sends the verification code along with the same phone passed to requestCode.
         */
        void signContract(String appCode, String verifyCode, String phone);

        void requestCode(String phone);
    }
}
