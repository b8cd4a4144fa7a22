/*
 * Fetches the city list through HomeApi, runs it through applySchedulers, and reports the result
 * to the CityContract view. On success it signals load completion before handing over the list,
 * and on failure it forwards the code and message to showError.
 */
package com.sydavel.fbc.home.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.home.LetterCity;
import com.sydavel.fbc.home.contract.CityContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.HomeApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CityPresenter extends AbsPresenter<CityContract.View> implements
        CityContract.Presenter {
    public void loadCityList() {
        HomeApi.getCityList()
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        // Emissions arrive as Object, so the response is cast to BaseBean, and any
                        // other type would throw ClassCastException here.
                        handleData((BaseBean) o);
                    }

                    public void handleData(BaseBean<List<LetterCity>> bean) {
                        getView().showLoadSuccess();
                        getView().showCityList(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to AbsPresenter's addDisposable as soon as the
                        // request starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().showError(code, msg);
                    }
                });
    }
}
