/*
 * BaseQuickAdapter base for pick lists that remembers one selected value as a string. setSelected
 * stores the value and redraws every row, so the subclass's convert can compare each item against
 * defSelect. defSelect starts as null, meaning nothing is selected.
 */
package com.sydavel.fbc.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 下拉选择列表的 adapter 基类：defSelect 是当前选中项的 id / 值，子类在 convert 中据此高亮
 */
public abstract class BaseFormAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    protected String defSelect;

    public BaseFormAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 设置选中项并重绘
     */
    public void setSelected(String selected) {
        this.defSelect = selected;
        notifyDataSetChanged();
    }
}
