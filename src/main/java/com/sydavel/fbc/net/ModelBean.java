/*
 * Generic module entry pairing a type string with its list of items; both fields are read-only
 * here, with no setters.
 */
package com.sydavel.fbc.net;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @Description: 模块：type 决定模块种类（见 BaseModelAdapter），datalist 为模块数据
 * </pre>
 */
public class ModelBean<T> implements Serializable {
    private String type;
    private List<T> datalist;

    public String getType() {
        return type;
    }

    public List<T> getDatalist() {
        return datalist;
    }
}
