/*
 * Holds a reply with only code and message, read when the data type is Void, and copies both into
 * a new BaseBean.
 */
package com.sydavel.fbc.net;

import java.io.Serializable;

/**
 * 功能：这个实体类表示，只有code和msg，没有data的情况
 */
public class SimpleResponse implements Serializable{
    public String code;
    public String message;

    public BaseBean toBaseBean() {
        BaseBean baseResponse = new BaseBean();
        baseResponse.code = code;
        baseResponse.msg = message;
        return baseResponse;
    }
}
