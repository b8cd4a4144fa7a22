package com.lzy.okrx2.adapter;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

/**
 * Stand-in for okrx2's (com.lzy) ObservableBody, which is not served: on subscribe it sends the
 * request on the subscribing thread and emits the body that the request's converter makes; a 404
 * or 5xx answer, a network error or a converter error goes to onError.
 */
public class ObservableBody<T> {

    public Observable<T> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            try {
                okhttp3.Response response = request.execute();
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    throw new HttpException("network error, http code " + code);
                }
                T body = request.getConverter().convertResponse(response);
                emitter.onNext(body);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
