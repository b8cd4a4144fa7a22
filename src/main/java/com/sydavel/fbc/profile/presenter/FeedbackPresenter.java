/*
 * Submits a feedback text and a contact to the server and reports the outcome. The request runs on
 * the io scheduler and is observed on the main thread. The loading indicator is shown on subscribe
 * and hidden before the result or the error message is displayed, so it clears on either outcome.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends AbsPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    @Override
    public void submitFeedback(String content, String contact) {
        // Content and contact go out as given, with no emptiness check here.
        ProfileApi.userFeedBack(content, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        getView().hideLoading();
                        // The text shown is the server's message, not a fixed string.
                        getView().showResult(result.getMessage());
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
