/*
 * One home-page module as parsed from the server. type tells which module it is, scrolltime holds
 * the rotation pace as text, and datalist holds its cards. Each card carries an image path, a link
 * and an update time.
 */
package com.sydavel.fbc.entity.home;

import java.util.List;

/**
 * 首页模块实体：type 为 main_banner / main_car_list / main_message
 */
public class HomeDataBean {
    private String type;
    private String scrolltime;//banner轮播间隔（毫秒）
    private List<CardBean> datalist;

    public String getType() {
        return type;
    }

    /**
     * Returned as a String, so callers must parse it into a number before use.
     */
    public String getScrolltime() {
        return scrolltime;
    }

    public List<CardBean> getDatalist() {
        return datalist;
    }

    public static class CardBean {
        /**
         * flag has no getter and is read directly as a public field.
         */
        public String flag;
        private String image_path;//图片地址
        private String link;//跳转地址
        private String update_tm;//更新时间

        public String getImage_path() {
            return image_path;
        }

        public String getLink() {
            return link;
        }

        public String getUpdate_tm() {
            return update_tm;
        }
    }
}
