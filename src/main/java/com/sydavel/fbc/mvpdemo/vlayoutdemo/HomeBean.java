/*
 * Holds home-page data as a list of sections, each a type string plus its own item list;
 * VlayoutActivity chooses each section's layout from that type.
 */
package com.sydavel.fbc.mvpdemo.vlayoutdemo;

import java.util.List;

public class HomeBean {
    private List<DataBean> dataList;

    public List<DataBean> getDataList() {
        return dataList;
    }

    public static class DataBean {
        private String type;
        private List<DatalistBean> datalist;

        public String getType() {
            return type;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean {
        }
    }
}
