package com.lzy.okgo.exception;

/**
 * Stand-in for OkGo 3's (com.lzy) HttpException, which is not served: the server answered 404 or 5xx.
 */
public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
