/*
 * Adapts a list of items to one vlayout section. Each item becomes one row inflated from layoutId,
 * every row reports the same viewType, and subclasses fill rows in convert. The LayoutHelper given
 * at construction decides how the section is laid out and defaults to a single linear column.
 * setData replaces and addData appends to the list that getItemCount and convert read.
 */
package com.sydavel.fbc.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 子 adapter 基类：每条数据用 layoutId 生成一行，viewType 固定，交给 convert 绑定。
 * context 在创建与绑定 ViewHolder 时取得（DelegateAdapter 会把旧适配器的 ViewHolder 交给新适配器）。
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected List<T> data;
    protected Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    private final int viewType;

    /**
     * @param list 可为 null（空列表）
     */
    public BaseDelegateAdapter(LayoutHelper layoutHelper, int layoutId, List<T> list, int viewType) {
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.viewType = viewType;
        this.data = list == null ? new ArrayList<T>() : list;
    }

    public BaseDelegateAdapter(int layoutId, List<T> list, int viewType) {
        this(new LinearLayoutHelper(), layoutId, list, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored: this adapter has a single row layout, so every holder
        // it creates is a BaseViewHolder over layoutId.
        context = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * This method is public and typed on BaseViewHolder so callers can bind a row directly without
     * going through RecyclerView's binding.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        context = holder.itemView.getContext();
        convert(holder, data.get(position));
    }

    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 换成新数据（null 视为空表）并刷新
     */
    public void setData(List<T> list) {
        // The adapter keeps the given list itself rather than a copy, so a later addData mutates
        // the caller's list.
        this.data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾
     */
    public void addData(List<T> list) {
        // start is the old size, so appending 3 items to 10 reports an insertion at positions 10
        // to 12 instead of redrawing everything. list must be non-null, and data must accept
        // addAll.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
