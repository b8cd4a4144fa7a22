/*
 * Serves the car browsing screen with two separate requests: one loads home data, the other loads
 * a page of cars filtered by location, sort, brand, first payment, kind and type. Each request
 * unwraps the data list from its response and routes success and failure to its own pair of view
 * methods, so the view can tell which load failed. Both register their subscriptions with the
 * presenter through addDisposable.
 */
package com.sydavel.fbc.lookcar.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.lookcar.contract.LookCarContract;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.net.api.LookCarApi;

import io.reactivex.disposables.Disposable;

public class LookCarPresenter extends AbsPresenter<LookCarContract.View>
        implements LookCarContract.Presenter {
    @Override
    public void loadHomeData() {
        LookCarApi.getHomeData()
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseDataBean<ModelBean>>() {
                    @Override
                    public void onNext(BaseDataBean<ModelBean> dataBean) {
                        // Only the data list leaves the response; the wrapper is dropped here.
                        getView().showHomeData(dataBean.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().showHomeError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void loadCarList(String locationId, String sort, String brand, String firstPay, String carKind, String carType, int pageNo, int pageSize) {
        // All eight arguments go to the API in the order they arrive; none are checked or
        // defaulted here.
        LookCarApi.getCarListData(locationId, sort, brand, firstPay, carKind, carType, pageNo, pageSize)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseDataBean<ModelBean<LookCarListBean>>>() {
                    @Override
                    public void onNext(BaseDataBean<ModelBean<LookCarListBean>> modelBeanBaseDataBean) {
                        getView().showCarList(modelBeanBaseDataBean.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Uses the list-specific error callback, which keeps a car list failure
                        // separate from a home data failure.
                        getView().showCarListError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
