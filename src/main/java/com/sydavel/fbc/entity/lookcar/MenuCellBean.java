/*
 * Serializable query condition made of a name, an image path, a link and a list of MenuStringBean
 * name and code options. Serialization works because MenuStringBean also implements Serializable.
 */
package com.sydavel.fbc.entity.lookcar;

import com.sydavel.fbc.entity.MenuStringBean;

import java.io.Serializable;
import java.util.List;

/**
 * 需要的查询条件 实体类
 */
public class MenuCellBean implements Serializable {

    private String condition_name;
    private String image_path;
    private String open_url;

    /**
     * Null until set, so callers must check it before iterating over the options.
     */
    private List<MenuStringBean> condition_data;

    public String getCondition_name() {
        return condition_name;
    }

    public void setCondition_name(String condition_name) {
        this.condition_name = condition_name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MenuStringBean> getCondition_data() {
        return condition_data;
    }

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

    /**
     * Stores the caller's list reference directly, so later changes to it show up in this bean.
     */
    public void setCondition_data(List<MenuStringBean> condition_data) {
        this.condition_data = condition_data;
    }
}
