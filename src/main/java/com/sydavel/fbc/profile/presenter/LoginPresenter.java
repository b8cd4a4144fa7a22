/*
 * Handles phone-based sign-in, registration and verification-code requests with one shared
 * pattern: request on the io scheduler, observe on the main thread, register the subscription and
 * show loading on subscribe, then hide loading after either outcome. Login and register unwrap a
 * LoginRespBean and store its session id through UserUtils before notifying the view, so in the
 * shown code a successful response leaves a saved session before onLoginSuccess runs. Failures
 * reach the view only as a message through showError, and the error code is dropped.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.LoginRespBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.LoginContract;
import com.sydavel.fbc.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends AbsPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String phone, String code) {
        // Phone and code are sent as given, with no format check, unlike
        // RepayCardConfirmPresenter, which checks the phone with RegexUtils.isMobile. RxJava 2 map
        // does not allow a null result, so a response without data fails the stream instead of
        // reaching onNext.
        ProfileApi.userLogin(phone, code)
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LoginRespBean>() {
                    @Override
                    public void onNext(LoginRespBean data) {
                        // The view's onLoginSuccess runs only after saveSessionId has returned.
                        UserUtils.saveSessionId(data.getSession_id());
                        getView().onLoginSuccess(data);
                        // hideLoading comes last, after the view has handled the success.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showError(msg);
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
    public void register(String phone, String code) {
        // The response is handled exactly as in login: the session id from data is saved
        // and the view gets onLoginSuccess.
        ProfileApi.userRegister(phone, code)
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LoginRespBean>() {
                    @Override
                    public void onNext(LoginRespBean data) {
                        UserUtils.saveSessionId(data.getSession_id());
                        getView().onLoginSuccess(data);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showError(msg);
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
    public void requestVerifyCode(String phone, int useType) {
        // useType is passed straight to getValidCode. ElectricSignTwoPresenter uses the fixed
        // value 3 for the same call.
        CommonApi.getValidCode(phone, useType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        // Only success is signalled, and the response body is not used.
                        getView().showCodeSent();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().showError(msg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        getView().showLoading();
                    }
                });
    }
}
