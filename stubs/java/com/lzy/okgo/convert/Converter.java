package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's (com.lzy) Converter, which is not served: turns an OkHttp response into T.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
