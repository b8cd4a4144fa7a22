/*
 * Loads the details of one product by id and hands the result to the view with the response
 * wrapper still on, or reports the error code and message through showError.
 */
package com.sydavel.fbc.lookcar.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.lookcar.CarDetailBean;
import com.sydavel.fbc.lookcar.contract.CarDetailContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.LookCarApi;

import io.reactivex.disposables.Disposable;

public class CarDetailPresenter extends AbsPresenter<CarDetailContract.View> implements CarDetailContract.Presenter {
    @Override
    public void loadCarDetail(String productId) {
        LookCarApi.getCarDetail(productId)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean<CarDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<CarDetailBean> carDetailBean) {
                        // Passed on still wrapped to match the View signature, which takes
                        // BaseBean rather than CarDetailBean.
                        getView().showCarDetail(carDetailBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Receives a numeric code and a message from CommonObserver and passes
                        // both to the view unchanged.
                        getView().showError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered with the presenter, so this request is tracked with the
                        // presenter's other subscriptions.
                        addDisposable(disposable);
                    }
                });
    }
}
