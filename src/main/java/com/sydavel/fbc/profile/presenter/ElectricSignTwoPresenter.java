/*
 * Holds no state between the two steps: the code sent to the phone is not kept here, so the view
 * must pass it back to signContract together with the same phone. Both requests take their
 * threading from applySchedulers and register their subscription, and neither shows a loading
 * indicator.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.ElctricSignTwoContract;

import io.reactivex.disposables.Disposable;

/**
 * Signing takes two steps: request a code for the phone, then submit it with the application code
 * and the phone.
 */
public class ElectricSignTwoPresenter extends AbsPresenter<ElctricSignTwoContract.View> implements ElctricSignTwoContract.Presenter {
    @Override
    public void requestCode(String phone) {
        CommonApi.getValidCode(phone, 3)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>(){
                    @Override
                    public void onNext(BaseBean data) {
                        // The response body is ignored, and any successful emission starts the
                        // view's countdown.
                        getView().showCountdown();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Failures here go to showError with the error code kept. This is a
                        // separate view method from the showSignError used by signContract.
                        getView().showError(errorCode, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void signContract(String appCode, String verifyCode, String phone) {
        // On success the view gets showSignSuccess. On failure the error code and message go to
        // showSignError.
        ProfileApi.postElecSign(appCode, verifyCode, phone)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>(){
                    @Override
                    public void onNext(BaseBean data) {
                        // As in requestCode, only success matters, and the response message is not
                        // passed on.
                        getView().showSignSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showSignError(errorCode, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
