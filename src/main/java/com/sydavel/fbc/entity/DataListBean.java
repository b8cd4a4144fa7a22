/*
 * Serializable wrapper around one list of items; nothing here assigns dataList, so it starts null.
 */
package com.sydavel.fbc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @Description: 列表数据
 * </pre>
 */
public class DataListBean<T> implements Serializable {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
