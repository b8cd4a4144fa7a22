/*
 * Public-field holder that pairs a URL with a title for one home function entry.
 */
package com.sydavel.fbc.entity.home;

/**
 * 首页功能区实体
 */
public class HomeFunc {
    public String url;
    public String title;
}
