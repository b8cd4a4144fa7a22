/*
 * Runs two requests: sending a verification code to a phone through CommonApi, and submitting scan
 * data with a code through ScanApi. Both follow the same pattern: loading is shown when the
 * request subscribes and hidden on success or error. Each request's loading indicator is therefore
 * closed by whichever outcome arrives. Errors reach the view only as a message, and the numeric
 * code is not shown.
 */
package com.sydavel.fbc.home.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.home.contract.OnlineYushenContract;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ScanApi;

import io.reactivex.disposables.Disposable;

public class OnlineYushenPresenter extends AbsPresenter<OnlineYushenContract.View> implements OnlineYushenContract.Presenter {

    @Override
    public void requestValidCode(String phone, int type) {
        // The response body is never read, so any successful emission counts as the code having
        // been sent.
        CommonApi.getValidCode(phone, type)
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleData((BaseBean) o);
                    }

                    public void handleData(BaseBean bean) {
                        getView().hideLoading();
                        getView().onValidCodeSent();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts in onSubscribe, so it stays visible for the whole
                        // request.
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Hiding loading here pairs with the showLoading call in onSubscribe, and
                        // only msg reaches the view.
                        getView().hideLoading();
                        getView().showMessage(msg);
                    }
                });
    }

    @Override
    public void submitScanInfo(String data, String verificationCode) {
        // data and verificationCode go unchanged to the scan submission.
        ScanApi.submitScanInfo(data, verificationCode)
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleData((BaseBean) o);
                    }

                    // As with the code request, the body is ignored and success alone triggers
                    // onScanSubmitted.
                    public void handleData(BaseBean bean) {
                        getView().hideLoading();
                        getView().onScanSubmitted();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().hideLoading();
                        getView().showMessage(msg);
                    }
                });
    }
}
