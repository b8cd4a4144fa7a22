package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.UserBean;

public interface CertificationContract {

    interface View extends BaseView {
        /**
         * showUser shows the loaded user; showCertified shows the message of a successful certify.
         */
        void showUser(UserBean user);

        void showCertified(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void loadCertification();

        /**
         * Takes the name and ID code as raw strings.
         */
        void certify(String name, String idCode);
    }

}
