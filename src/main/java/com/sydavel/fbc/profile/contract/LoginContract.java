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

        void showCodeSent();
    }

    interface Presenter extends BasePresenter<View> {

        void login(String phone, String code);

        /**
         * useType tells the server what the SMS code is for: the login screen passes 1, the
         * registration screen 0.
         */
        void requestVerifyCode(String phone, int useType);

        void register(String phone, String code);
    }
}
