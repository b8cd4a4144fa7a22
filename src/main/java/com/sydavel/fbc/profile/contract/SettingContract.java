package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.AppUpdateBean;

public interface SettingContract {
    interface View extends BaseView {
        void showVersion(String version);

        void showCacheSize(String size);

        void showUpdate(AppUpdateBean updateBean);

        void showLogoutSuccess();
    }

    /**
     * The version and cache size are loaded through the presenter along with the cache, update
     * and logout actions.
     */
    interface Presenter extends BasePresenter<View> {
        void getVersion();

        void getCacheSize();

        void clearCache();

        void checkUpdate();

        void logout();
    }
}
