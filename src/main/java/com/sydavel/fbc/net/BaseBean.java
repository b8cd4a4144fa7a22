/*
 * Generic response envelope holding a code, a message and a payload. The JSON key message maps to
 * the field msg through Gson's SerializedName, and getMessage returns it. code is a String, so
 * compare it with equals.
 */
package com.sydavel.fbc.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <pre>
 *     @Description: 接口返回的基类：code / message / data
 * </pre>
 */
public class BaseBean<T> implements Serializable {
    public String code;
    @SerializedName("message")
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
