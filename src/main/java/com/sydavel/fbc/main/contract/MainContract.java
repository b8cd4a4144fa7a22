/*
 * Pairs the main screen with a presenter that checks for an app update and hands the view its
 * details.
 */
package com.sydavel.fbc.main.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.AppUpdateBean;

public interface MainContract {
    interface View {
        void showUpdate(AppUpdateBean updateBean);
    }

    interface Presenter extends BasePresenter<View> {
        void checkUpdate();
    }
}
