/*
 * Banner cell with an image path to show and a link to open. Both are Strings and stay null until
 * set.
 */
package com.sydavel.fbc.entity.lookcar;

/**
 * Banner实体类
 */
public class BannerCellBean {
    private String open_url;
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
