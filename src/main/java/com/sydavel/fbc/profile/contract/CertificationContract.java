package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.UserBean;

public interface CertificationContract {

    interface View extends BaseView {
        /**
         * Success and failure each have their own callback: showUser or showError.
         */
        void showUser(UserBean user);

        void showError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void loadCertification();

        /**
         * Takes the name and ID code as raw strings.
         */
        void certify(String name, String idCode);
    }

}
