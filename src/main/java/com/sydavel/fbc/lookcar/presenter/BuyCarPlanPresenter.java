/*
 * Fetches one page of staging plans for a car and location and passes the plan list from the
 * response to the view, or the error code and message on failure.
 */
package com.sydavel.fbc.lookcar.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.lookcar.StagingBean;
import com.sydavel.fbc.lookcar.contract.BuyCarPlanContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.LookCarApi;

import io.reactivex.disposables.Disposable;

public class BuyCarPlanPresenter extends AbsPresenter<BuyCarPlanContract.View>
        implements BuyCarPlanContract.Presenter {
    @Override
    public void loadStagingList(String carId, String locationId, int page, int pageSize) {
        LookCarApi.getStaging(carId, locationId, page, pageSize)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean<StagingBean>>() {
                    @Override
                    public void onNext(BaseBean<StagingBean> stagingListBeans) {
                        // Unwraps two levels, the response and then its data, and hands only the
                        // plan list to the view's showData.
                        getView().showData(stagingListBeans.getData().getStaging_scheme_list());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().showError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the presenter through addDisposable, so
                        // it is held alongside the presenter's other subscriptions.
                        addDisposable(disposable);
                    }
                });
    }
}
