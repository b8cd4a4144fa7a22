/*
 * Drives the home screen's three HomeApi loads, each an independent request run through
 * applySchedulers with its subscription passed to addDisposable. City and car-module results go
 * straight to their view methods, and their failures are dropped without touching the view. The
 * home-list load is the only one that reports errors and signals load success. The calls can run
 * in any order, since none reads another's result.
 */
package com.sydavel.fbc.home.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.entity.home.LetterCity;
import com.sydavel.fbc.home.contract.HomeContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.HomeApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePresenter extends AbsPresenter<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void loadCityList() {
        HomeApi.getCityList()
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes a BaseBean whose data is a List<LetterCity>.
                        handleData((BaseBean) o);
                    }

                    public void handleData(BaseBean<List<LetterCity>> bean) {
                        // Unlike CityPresenter, this sends no load-success signal for the city
                        // list.
                        getView().showCityList(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // This handler is empty, so a failed city request leaves the view as it was.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    @Override
    public void loadHomeList() {
        HomeApi.getHomeList()
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleData((BaseBean) o);
                    }

                    // showLoadSuccess runs only on success, after the data is shown.
                    public void handleData(BaseBean<List<HomeDataBean>> bean) {
                        getView().showHomeData(bean.getData());
                        getView().showLoadSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Home-list failures reach the view with the code and message given to
                        // this CommonObserver callback.
                        getView().showError(code, msg);
                    }
                });
    }

    @Override
    public void loadHomeCarList(String locationId) {
        // locationId is passed unchanged to the car list request.
        HomeApi.getHomeCarList(locationId)
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        // Car modules come wrapped in BaseDataBean rather than BaseBean, so this
                        // cast differs from the other two loads.
                        handleData((BaseDataBean) o);
                    }

                    public void handleData(BaseDataBean<HomeListModuleBean> bean) {
                        getView().showHomeModules(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Failures here also leave the view unchanged.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
