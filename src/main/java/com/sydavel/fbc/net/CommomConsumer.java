/*
 * Turns a failed RxJava stream's Throwable into an OkhttpConfig code and message for the abstract
 * onError. Connection failures, timeouts, HTTP, storage and JSON errors, and coded
 * IllegalStateException messages are each mapped in turn. Subclasses supply only onError(int,
 * String) and serve as Consumer<Throwable> error handlers.
 */
package com.sydavel.fbc.net;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <pre>    @Description:    通用异常处理  </pre>
 */
public abstract class CommomConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        // A null throwable skips the stack trace and, matching no instanceof check, ends in the
        // final else.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            onError(OkhttpConfig.HTTP_NET_ERROR, OkhttpConfig.HTTP_NET_ERROR_MSG);
        } else if (throwable instanceof SocketTimeoutException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof HttpException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof StorageException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (throwable instanceof IllegalStateException && throwable.getMessage() != null
                && throwable.getMessage().matches("(?s)\\d+" + OkhttpConfig.SPLIT_STRING + ".*")) {
            // A message in code---text form with a numeric code: "401---expired" gives onError(401,
            // "expired"), "401---" gives onError(401, ""). Any other message ends in the final
            // else with 102.
            String[] str = throwable.getMessage().split(OkhttpConfig.SPLIT_STRING, 2);
            // Splitting with limit 2 cuts at the first separator only, so any later separator
            // stays in the text. The match above needs the digits at the very start and, through
            // (?s), lets the text span several lines.
            onError(Integer.valueOf(str[0]), str[1]);
        } else if (throwable instanceof JsonIOException || throwable instanceof JsonSyntaxException) {
            onError(OkhttpConfig.HTTP_JSON_ERROR, OkhttpConfig.HTTP_JSON_ERROR_MSG);
        } else {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        }
    }

    public abstract void onError(int errCode, String errMsg);
}
