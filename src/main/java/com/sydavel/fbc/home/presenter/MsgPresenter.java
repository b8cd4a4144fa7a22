/*
 * Loads the message types from MsgApi and switches the MsgContract view between its empty and
 * content states based on the result. Errors are forwarded with their code and message, and the
 * subscription goes to addDisposable.
 */
package com.sydavel.fbc.home.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.home.contract.MsgContract;
import com.sydavel.fbc.net.BaseModelDataBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.net.api.MsgApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MsgPresenter extends AbsPresenter<MsgContract.View> implements MsgContract.Presenter {
    public void loadMsgTypes(){
        MsgApi.getMsgTypes()
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes a BaseModelDataBean carrying MsgEntity groups.
                        handleData((BaseModelDataBean) o);
                    }

                    public void handleData(BaseModelDataBean<MsgEntity> bean) {
                        List<ModelBean<MsgEntity>> msgTypes = bean.getData();
                        // Null and zero-size lists both count as empty, so showMsgTypes is never
                        // called with nothing to show.
                        if (msgTypes == null || msgTypes.size() == 0) {
                            getView().showEmpty();
                        } else {
                            // The content state is switched on before the types are handed over.
                            getView().showContent();
                            getView().showMsgTypes(bean.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().showError(code, msg);
                    }
                });
    }
}
