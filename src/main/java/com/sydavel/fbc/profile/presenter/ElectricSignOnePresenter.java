/*
 * Requests the sign info for one application code and hands the unwrapped payload to the view.
 * Failures go to showFailure with their code and message, and threading comes from applySchedulers
 * in the base presenter.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.ElctricSignOneContract;

import io.reactivex.disposables.Disposable;

/**
 * Loads the electronic-signature info for one application code. No loading indicator is shown or
 * hidden here.
 */
public class ElectricSignOnePresenter extends AbsPresenter<ElctricSignOneContract.View> implements ElctricSignOneContract.Presenter {
    @Override
    public void loadSignInfo(String appCode) {
        ProfileApi.getElecSignInfor(appCode)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean<ElecSignInforBean>>(){
                    @Override
                    public void onNext(BaseBean<ElecSignInforBean> data) {
                        // Unwrapping happens here rather than in a map step, so a null data field
                        // reaches showSignInfo as null instead of failing the stream.
                        getView().showSignInfo(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // The error code is kept for the view here, not reduced to the message
                        // alone.
                        getView().showFailure(errorCode, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
