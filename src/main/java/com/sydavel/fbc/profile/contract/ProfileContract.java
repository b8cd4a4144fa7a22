/*
 * The presenter loads the signed-in user and the menu entries separately. The view receives each
 * result, or an error message, through its own callback.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.entity.profile.UserItemBean;

import java.util.List;

public interface ProfileContract {
    interface View {

        void showError(String msg);

        void showUser(UserBean userBean);

        void showMenuItems(List<UserItemBean> itemBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void loadMenuItems();

        void loadUser();
    }
}
