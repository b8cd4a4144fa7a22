/*
 * Bridges OkGo's callback to two simpler hooks for subclasses. convertResponse hands the raw reply
 * to a JsonConvert built for the same target type, onSuccess passes on only the parsed body, and
 * onError maps the failure's exception to an OkhttpConfig error code and message. Code errors
 * raised by JsonConvert arrive as IllegalStateException messages and are split back into a numeric
 * code and text. The target type either comes from a constructor or is read once from an anonymous
 * subclass's generic superclass and then kept in a field.
 */
package com.sydavel.fbc.net;

import com.zalvinia.common_lib.util.LogUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * 功能：带回调的解析
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * At most one of these is set by a constructor; with neither set, convertResponse fills type
     * from the subclass's generic superclass.
     */
    private Type type;
    private Class<T> clazz;

    /**
     * Works only from a subclass that fixes T, such as new JsonCallback<Foo>() {}; otherwise the
     * cast to ParameterizedType in convertResponse fails.
     */
    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        LogUtil.d("hehe","onStart走了");
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A Class given directly is passed on as it is, so type stays null and this branch
                // runs on every call.
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // A null exception matches none of the instanceof tests and ends in the final else with
        // HTTP_IO_ERROR, as does an IllegalStateException whose message lacks the
        // digits-and-separator form.
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
        if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
            onError(OkhttpConfig.HTTP_NET_ERROR, OkhttpConfig.HTTP_NET_ERROR_MSG);
        } else if (exception instanceof SocketTimeoutException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (exception instanceof HttpException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (exception instanceof StorageException) {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        } else if (exception instanceof IllegalStateException && exception.getMessage() != null
                && exception.getMessage().matches("(?s)\\d+" + OkhttpConfig.SPLIT_STRING + ".*")) {
            // message has the form "code---message", built by JsonConvert
            String[] error = exception.getMessage().split(OkhttpConfig.SPLIT_STRING, 2);
            // "2222---msg" becomes onError(2222, "msg") and "1001---" onError(1001, ""); a missing
            // or non-numeric code ends in the final else with HTTP_IO_ERROR.
            onError(Integer.valueOf(error[0]),error[1]);
        } else if (exception instanceof JsonIOException || exception instanceof JsonSyntaxException) {
            onError(OkhttpConfig.HTTP_JSON_ERROR, OkhttpConfig.HTTP_JSON_ERROR_MSG);
        } else {
            onError(OkhttpConfig.HTTP_IO_ERROR, OkhttpConfig.HTTP_IO_ERROR_MSG);
        }
    }

    /**
     * Receives the code and message chosen by onError(Response); for a JsonConvert code error
     * these are the server's own code and message.
     */
    public abstract void onError(int errorCode, String msg);

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        onCacheSuccess(response.body());
    }

    public void onCacheSuccess(T t) {

    }

    public abstract void onSuccess(T t);
}
