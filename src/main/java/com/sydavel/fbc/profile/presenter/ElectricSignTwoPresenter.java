package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.ElctricSignTwoContract;

import io.reactivex.disposables.Disposable;

/**
 * Signing takes two steps: request a code for the phone, then submit it with the customer number
 * and request number.
 */
public class ElectricSignTwoPresenter extends AbsPresenter<ElctricSignTwoContract.View> implements ElctricSignTwoContract.Presenter {
    @Override
    public void requestCode(String phone) {
        // The send type is fixed at 3 here. LoginPresenter passes a caller-supplied type to the
        // same getValidCode call.
        CommonApi.getValidCode(phone, 3)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>(){
                    @Override
                    public void onNext(BaseBean data) {
                        // The countdown starts only after the code request succeeds. A failed
                        // request starts no countdown.
                        getView().showCountdown();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showError(errorCode, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void signContract(String customerNo, String requestNo, String authCode) {
        // On success the countdown is stopped. On failure the error code and message go to
        // showResult.
        ProfileApi.postElecSign(customerNo, requestNo, authCode)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>(){
                    @Override
                    public void onNext(BaseBean data) {
                        getView().hideCountdown();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showResult(errorCode, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
