/*
 * Serializable name and code pair for one menu option, filled through the constructor.
 */
package com.sydavel.fbc.entity;

import java.io.Serializable;

/**
 * 菜单实体类（String）
 */
public class MenuStringBean implements Serializable{
    private String code_name;
    private String code;

    public MenuStringBean(String code_name, String code) {
        this.code_name = code_name;
        this.code = code;
    }

    /**
     * getName and setName work on code_name, and getId and setId work on code, so the accessor
     * names differ from the field names.
     */
    public String getName() {
        return code_name;
    }

    public void setName(String name) {
        this.code_name = name;
    }

    public String getId() {
        return code;
    }

    public void setId(String id) {
        this.code = id;
    }
}
