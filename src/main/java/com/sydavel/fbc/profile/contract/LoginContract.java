package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.LoginRespBean;

public interface LoginContract {
    /**
     * Does not extend BaseView, so it declares its own loading callbacks.
     */
    interface View {
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onLoginSuccess(LoginRespBean respBean);

        void navigateHome();
    }

    interface Presenter extends BasePresenter<View> {

        void loginByPassword(String userNo, String password);

        /**
         * The code is an int, so leading zeros are lost: "0123" arrives as 123.
         */
        void loginByCode(String userNo, int code);

        void register(String userNo, String password);
    }
}
