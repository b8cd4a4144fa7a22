/*
 * Backs a settings screen: it logs out on the server, shows a fixed version label, reads and
 * clears the file cache, and checks for app updates. The network calls share one pattern.
 * onSubscribe shows loading and registers the disposable with the base presenter, and each
 * terminal callback hides loading alongside passing the result or error message to the view. The
 * cache work runs synchronously on the calling thread and falls back to a zero size when reading
 * the size throws.
 */
package com.sydavel.fbc.profile.presenter;

import com.zalvinia.common_lib.util.FileCacheUtils;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.bus.event.LogoutEvent;
import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.MainApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.SettingContract;
import com.sydavel.fbc.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends AbsPresenter<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void logout() {
        // Uses subscribeOn and observeOn instead of applySchedulers. The only cleanup is the
        // disposable added in onSubscribe.
        ProfileApi.userLogout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                CommonObserver<BaseBean>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().hideLoading();
                getView().showMessage(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                getView().showLoading();
                addDisposable(d);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                getView().hideLoading();
                // Local user data is cleared before the LogoutEvent goes out, and both happen only
                // after the server call succeeds.
                UserUtils.clearUserData();
                EventBus.getDefault().postSticky(new LogoutEvent());
                getView().showLogoutSuccess();
            }
        });
    }

    @Override
    public void getVersion() {
        // The label is a literal "v" prefix joined to a fixed string, giving "v2.1.0". It is not
        // read from the installed package.
        String versionShow = "v".concat("2.1.0");
        getView().showVersion(versionShow);
    }

    @Override
    public void getCacheSize() {
        try {
            // Any exception from reading the size is caught and replaced by "0.00MB", so the view
            // always receives some string.
            String cacheSize = FileCacheUtils.getCacheSize();
            getView().showCacheSize(cacheSize);
        } catch (Exception e) {
            getView().showCacheSize("0.00MB");
        }
    }

    @Override
    public void clearCache() {
        // The size is read again after clearing rather than assumed to be zero, so the view shows
        // whatever remains. Only that read is guarded; an exception from clearCache itself is not
        // caught here.
        FileCacheUtils.clearCache();
        try {
            String cacheSize = FileCacheUtils.getCacheSize();
            getView().showCacheSize(cacheSize);
        } catch (Exception e) {
            getView().showCacheSize("0.00MB");
        }
    }

    @Override
    public void checkUpdate() {
        // Unlike logout, this uses applySchedulers from the base presenter. It keeps the whole
        // BaseBean and unwraps it in onNext.
        MainApi.checkUpdate().compose(applySchedulers()).subscribe(new CommonObserver<BaseBean<AppUpdateBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showMessage(errorMessage);
                getView().hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                getView().showLoading();
            }

            @Override
            public void onNext(BaseBean<AppUpdateBean> data) {
                // getData() is passed to the view without a null check, and loading is hidden only
                // after showUpdate returns.
                getView().showUpdate(data.getData());
                getView().hideLoading();
            }
        });
    }
}
