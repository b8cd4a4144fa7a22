/*
 * Fetches one page of grouped messages for a message type from MsgApi and flattens the groups into
 * a single MsgEntity list off the main thread. The result goes to a MsgListContract view. Errors
 * go to showError with their code and message, and the subscription is registered through
 * addDisposable.
 */
package com.sydavel.fbc.home.presenter;

import com.zalvinia.common_lib.util.LogUtil;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.home.contract.MsgListContract;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.net.api.MsgApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailPresenter extends AbsPresenter<MsgListContract.View> implements MsgListContract.Presenter {
    @Override
    public void loadMsgList(String messageType, int pageNo, int pageSize) {
        // The shared schedulers are applied first, the flattening map runs on Schedulers.io(), and
        // results return to the main thread for the view.
        MsgApi.getMsgList(messageType, pageNo, pageSize)
                .compose(applySchedulers())
                .observeOn(Schedulers.io())
                .map(bean -> {
                    // Logs the worker thread's name, which shows that the map runs on the io
                    // scheduler.
                    LogUtil.d("MsgDetailPresenter", "thread:" + Thread.currentThread().getName());

                    // flatten the messages of every group into one list
                    // Groups holding 2 and 3 messages give one list of 5, kept in group order.
                    List<MsgEntity> result = new ArrayList<>();
                    // A null data list, or a group with a null datalist, throws here and ends the
                    // stream as an error, so no data is shown.
                    for (ModelBean<MsgEntity> modelBean : bean.getData()) {
                        result.addAll(modelBean.getDatalist());
                    }

                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver() {

                    @Override
                    public void onNext(Object o) {
                        // After the map, each emission is the flattened List, so this raw cast
                        // matches what the map returns.
                        handleList((List) o);
                    }

                    public void handleList(List<MsgEntity> data) {
                        // An empty list still reaches showData when there are no groups or every
                        // group is empty.
                        getView().showData(data);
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
