/*
 * Loads the pre-loan card detail and the pre-check scan list for the owner-service screen. Each
 * load checks login state at call time, unwraps the payload with map and takes its threading from
 * applySchedulers. It shows loading on subscribe and hides it before handing over the data or the
 * error message.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.DataListBean;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.OwnerServiceContract;
import com.sydavel.fbc.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Both loads require a logged-in user. When logged out, the view gets showLoginRequired, no request
 * is made and no loading indicator appears.
 */
public class OwnerServicePresenter extends AbsPresenter<OwnerServiceContract.View> implements OwnerServiceContract.Presenter {
    @Override
    public void loadPreLoanCard() {
        if (!UserUtils.isLoggedIn()) {
            getView().showLoginRequired();
            return;
        }
        // Under RxJava 2 map rules a null data field fails the stream instead of reaching
        // showCardDetail.
        ProfileApi.findPreLoanCardDetail()
                .map(BaseBean::getData)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<PreLoanCardDetailBean>() {
                    @Override
                    public void onNext(PreLoanCardDetailBean data) {
                        getView().hideLoading();
                        getView().showCardDetail(data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().hideLoading();
                        // Only the message reaches the view, and the error code is dropped.
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void loadScanList() {
        if (!UserUtils.isLoggedIn()) {
            getView().showLoginRequired();
            return;
        }
        // There are two unwrapping steps: BaseBean to DataListBean, then DataListBean to its list.
        // A null at either step fails the stream before onNext, so showScanList never receives
        // null from here.
        ProfileApi.queryPrecheckList()
                .map(BaseBean::getData)
                .map(DataListBean::getDataList)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<List<ScanInfo>>() {
                    @Override
                    public void onNext(List<ScanInfo> data) {
                        getView().hideLoading();
                        // The list may be empty and is passed on unchanged, so any empty-state
                        // display belongs to the view.
                        getView().showScanList(data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().hideLoading();
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }
                });
    }
}
