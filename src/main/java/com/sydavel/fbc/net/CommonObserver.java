/*
 * An RxJava Observer base whose onError maps the Throwable to an OkhttpConfig code and message
 * just as CommomConsumer does, then calls the abstract onError(int, String). onComplete does
 * nothing, so subclasses implement onSubscribe, onNext and the two-argument onError.
 */
package com.sydavel.fbc.net;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class CommonObserver<T> implements Observer<T> {
    @Override
    public void onError(Throwable e) {
        // With a null e every instanceof check fails, so it lands in the final else as an IO
        // error.
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            onError(OkhttpConfig.HTTP_NET_ERROR, OkhttpConfig.HTTP_NET_ERROR_MSG);
        } else if (e instanceof SocketTimeoutException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (e instanceof HttpException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (e instanceof StorageException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (e instanceof IllegalStateException && e.getMessage() != null
                && e.getMessage().matches("(?s)\\d+" + OkhttpConfig.SPLIT_STRING + ".*")) {
            // A message in code---text form with a numeric code: "401---expired" gives onError(401,
            // "expired"), "401---" gives onError(401, ""). Any other message ends in the final
            // else with 102.
            String[] str = e.getMessage().split(OkhttpConfig.SPLIT_STRING, 2);
            // Only the first separator splits the message, so later ones stay part of the text
            // passed on.
            onError(Integer.valueOf(str[0]), str[1]);
        } else if (e instanceof JsonIOException || e instanceof JsonSyntaxException) {
            onError(OkhttpConfig.HTTP_JSON_ERROR, OkhttpConfig.HTTP_JSON_ERROR_MSG);
        } else {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Receives the mapped code and message. It shares its name with Observer.onError but takes
     * (int, String), so it is an overload, not an override.
     */
    public abstract void onError(int errCode, String errMsg);

}
