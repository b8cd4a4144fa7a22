/*
 * Loads one page of look-more results from HomeApi for a location and label and passes it to the
 * list view, or forwards the error code and message. Each call is a separate request whose
 * subscription goes to addDisposable.
 */
package com.sydavel.fbc.home.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.home.LookMoreBean;
import com.sydavel.fbc.home.contract.LookMoreContract;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.net.api.HomeApi;

import io.reactivex.disposables.Disposable;

public class LookMorePresenter extends AbsPresenter<LookMoreContract.View> implements LookMoreContract.Presenter {
    @Override
    public void loadLookMore(String locationId, String labelId, int pageNo, int pageSize) {
        // Page number and size pass through unchanged, and this class keeps no paging state, so
        // the caller must track which page to ask for next.
        HomeApi.getLookMore(locationId,labelId,pageNo,pageSize)
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleData((BaseDataBean) o);
                    }

                    public void handleData(BaseDataBean<ModelBean<LookMoreBean>> bean) {
                        getView().showData(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().showError(code,msg);
                    }
                });
    }
}
