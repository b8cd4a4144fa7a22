/*
 * Immutable label/value pair: both strings are set once in the constructor, there are no setters,
 * and null is kept as given.
 */
package com.sydavel.fbc.entity.profile;

/**
 * 表单弹窗的一行：左侧名称、右侧值
 */
public class FormBean {
    private String leftText;
    private String rightText;

    public FormBean(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
