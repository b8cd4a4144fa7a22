/*
 * Loads the current user's profile for the certification screen and submits a real-name
 * certification with a name and ID number. Each call runs its request on the io scheduler and
 * delivers on the Android main thread. Each registers its subscription with the base presenter and
 * brackets the request with showLoading and hideLoading, so the indicator clears on both success
 * and failure.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.CertificationContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CertificationPresenter extends AbsPresenter<CertificationContract.View> implements CertificationContract.Presenter {
    @Override
    public void loadCertification() {
        // The payload is unwrapped with map before it reaches the observer. RxJava 2 map rejects a
        // null result, so a response whose data is null fails the stream instead of reaching
        // onNext.
        ProfileApi.getUserInfo()
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean data) {
                        getView().showUser(data);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showMessage(msg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        getView().showLoading();
                    }
                });
    }

    @Override
    public void certify(String name, String idNum) {
        // Name and ID number are passed through unchecked. The whole BaseBean is observed because
        // only its message is used on success.
        ProfileApi.userCertification(name, idNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        getView().hideLoading();
                        getView().showCertified(result.getMessage());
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
