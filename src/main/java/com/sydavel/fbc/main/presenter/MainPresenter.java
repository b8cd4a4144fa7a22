/*
 * Requests update information on each checkUpdate call and passes the unwrapped update details to
 * the view's showUpdate.
 */
package com.sydavel.fbc.main.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.main.contract.MainContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.MainApi;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends AbsPresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void checkUpdate() {
        MainApi.checkUpdate()
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean<AppUpdateBean>>() {
                    @Override
                    public void onNext(BaseBean<AppUpdateBean> baseBean) {
                        // Only the data object reaches the view, and the view's showUpdate decides
                        // whether any dialog appears.
                        getView().showUpdate(baseBean.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked through addDisposable, like the presenter's other requests.
                        addDisposable(disposable);
                    }
                });
    }
}
