/*
 * The presenter loads the user's info and saves an edited alias, sex and birthday; the view shows
 * the loaded user or a save confirmation.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.UserBean;

public interface UserInfoContract {
    interface View extends BaseView {
        void showUser(UserBean userBean);

        void showSaveSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserInfo();

        /**
         * sex is a boxed Integer, so callers can pass null.
         */
        void updateUserInfo(String alias, Integer sex, String birthday);
    }
}
