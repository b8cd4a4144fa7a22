package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.AppUpdateBean;

public interface SettingContract {
    interface View extends BaseView {
        void showVersion(String version);

        void showCacheCleared();

        void showUpdate(AppUpdateBean updateBean);

        void showError(String msg);
    }

    /**
     * Navigation (feedback, about) runs through the presenter along with the cache, update and
     * logout actions.
     */
    interface Presenter extends BasePresenter<View> {
        void openFeedback();

        void openAbout();

        void clearCache();

        void checkUpdate();

        void logout();
    }
}
