/*
 * Loads the current user's profile and submits edits to alias, sex and birthday through
 * ProfileApi, reporting results to the view. Both requests set their schedulers directly with
 * subscribeOn io and observeOn the main thread. Both register their disposable with the base
 * presenter and show loading until a terminal callback runs.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.UserInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends AbsPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void loadUserInfo() {
        // map(BaseBean::getData) unwraps the payload before the observer, so onNext receives a
        // UserBean and never sees the envelope's message.
        ProfileApi.getUserInfo().map(BaseBean::getData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserBean>() {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        getView().showMessage(errorMessage);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(UserBean data) {
                        // The user is shown before loading is hidden, and the data goes to the
                        // view without a null check.
                        getView().showUser(data);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * sex is a boxed Integer, so a null can be passed straight through to the request.
     */
    @Override
    public void updateUserInfo(String alias, Integer sex, String birthday) {
        // No argument is checked here. Whatever alias, sex and birthday the caller gives are sent
        // as they are, with no local validation messages.
        ProfileApi.modifyUserInfo(alias, sex, birthday).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CommonObserver<BaseBean>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showMessage(errorMessage);
                getView().hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                getView().showLoading();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The response body is ignored on success apart from triggering the confirmation,
                // and the saved profile is not fetched again afterwards.
                getView().hideLoading();
                getView().showSaveSuccess();
            }
        });
    }
}
