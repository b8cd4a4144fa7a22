/*
 * Describes one list entry: an image given either as a URL or as a resource id, a label and a
 * route path. It can be built with the four-argument constructor, or with the empty one followed
 * by chained setters.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;

public class UserItemBean implements Serializable {
    private String imgUrl;//图片url
    /**
     * An int resource id; a bean made with the empty constructor holds 0 here until it is set.
     */
    private int imgRes;//资源图片id
    private String name;//名称
    private String path;//路由

    public UserItemBean() {

    }

    public UserItemBean(String imgUrl, int imgRes, String name, String path) {
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
        this.name = name;
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public UserItemBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getImgRes() {
        return imgRes;
    }

    public UserItemBean setImgRes(int imgRes) {
        this.imgRes = imgRes;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserItemBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public UserItemBean setPath(String path) {
        this.path = path;
        return this;
    }
}
