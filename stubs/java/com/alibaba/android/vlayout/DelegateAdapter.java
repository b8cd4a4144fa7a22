// 代替 vlayout 的 com.alibaba.android.vlayout.DelegateAdapter（未由仓库提供的库），只含本项目调用的成员。
package com.alibaba.android.vlayout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把多个子 adapter 依次拼成一个 RecyclerView adapter：位置按顺序换算成子 adapter 内的位置，
 * viewType 映射回创建它的子 adapter，子 adapter 的数据变化按偏移转发。
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** true：子 adapter 的 viewType 直接作为全局 viewType（相同 type 视为同一种 View） */
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<SubObserver> observers = new ArrayList<>();
    /** 全局 viewType 的下标 -> (子 adapter, 子 viewType)，仅 hasConsistItemType 为 false 时使用 */
    private final List<Pair<Adapter, Integer>> typeKeys = new ArrayList<>();
    /** 全局 viewType -> 最近报告它的子 adapter 与子 viewType */
    private final SparseArray<Pair<Adapter, Integer>> typeOwners = new SparseArray<>();

    /**
     * The layout manager is ignored and onCreateLayoutHelper is never called, so sub adapters'
     * layout helpers have no effect; vlayout's DelegateAdapter passes these helpers to the layout
     * manager when adapters are set.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
    }

    /**
     * 整体替换子 adapter（按列表顺序显示）
     */
    public void setAdapters(@Nullable List<Adapter> adapters) {
        for (int i = 0; i < this.adapters.size(); i++) {
            this.adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        this.adapters.clear();
        this.observers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                SubObserver observer = new SubObserver(adapter);
                adapter.registerAdapterDataObserver(observer);
                this.adapters.add(adapter);
                this.observers.add(observer);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        int index = findAdapterIndex(position);
        Adapter adapter = adapters.get(index);
        int localType = adapter.getItemViewType(position - offsetOf(index));
        Pair<Adapter, Integer> owner = new Pair<>(adapter, localType);
        int type;
        if (hasConsistItemType) {
            type = localType;
        } else {
            type = -1;
            for (int i = 0; i < typeKeys.size(); i++) {
                if (typeKeys.get(i).first == adapter && typeKeys.get(i).second == localType) {
                    type = i;
                    break;
                }
            }
            if (type < 0) {
                typeKeys.add(owner);
                type = typeKeys.size() - 1;
            }
        }
        typeOwners.put(type, owner);
        return type;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> owner = typeOwners.get(viewType);
        return owner.first.onCreateViewHolder(parent, owner.second);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = findAdapterIndex(position);
        adapters.get(index).onBindViewHolder(holder, position - offsetOf(index));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int index = findAdapterIndex(position);
        adapters.get(index).onBindViewHolder(holder, position - offsetOf(index), payloads);
    }

    private int findAdapterIndex(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " >= " + start);
    }

    /**
     * 第 index 个子 adapter 之前的条目总数
     */
    private int offsetOf(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += adapters.get(i).getItemCount();
        }
        return offset;
    }

    /**
     * 把子 adapter 的变化加上偏移后转发
     */
    private class SubObserver extends RecyclerView.AdapterDataObserver {
        private final Adapter adapter;

        SubObserver(Adapter adapter) {
            this.adapter = adapter;
        }

        private int offset() {
            return offsetOf(adapters.indexOf(adapter));
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(offset() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offset();
            notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    }

    /**
     * 子 adapter：提供自己的 LayoutHelper
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
