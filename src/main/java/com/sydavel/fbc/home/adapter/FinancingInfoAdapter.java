/*
 * Shows financing entries as expandable rows. Tapping the info line flips the entity's isExpand
 * flag and redraws that row, so the expanded state lives on the entity rather than on the recycled
 * view.
 */
package com.sydavel.fbc.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.FinancingEntity;
import com.sydavel.fbc.view.LRTextView;

import java.util.List;

/**
 * 首页 -> 融资信息adapter
 */

public class FinancingInfoAdapter extends BaseQuickAdapter {
    public FinancingInfoAdapter(@Nullable List data) {
        super(R.layout.adapter_financing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (FinancingEntity) item);
    }

    protected void bindEntity(BaseViewHolder helper, FinancingEntity entity) {
        LRTextView tvInfo = helper.getView(R.id.tv_info);
        // A reused row shows this entity's expanded state, not the one it was last bound to.
        showExpandState(helper, tvInfo, entity);
        // The listener captures this entity and holder; rebinding a recycled row replaces it, so a
        // tap only ever toggles the entity currently shown.
        tvInfo.setOnClickListener((v) -> {
            entity.isExpand = !entity.isExpand;
            showExpandState(helper, tvInfo, entity);
        });
    }

    private void showExpandState(BaseViewHolder helper, LRTextView tvInfo, FinancingEntity entity) {
        // The second argument to setGone is the visible flag: when expanded, the content and
        // expand views are VISIBLE and the icon is a down arrow. When collapsed, both views are
        // GONE and the icon is a right arrow.
        helper.setGone(R.id.layout_content, entity.isExpand)
                .setGone(R.id.tv_expand, entity.isExpand);
        tvInfo.setIcon(entity.isExpand ? R.drawable.ic_down_arrow_primary : R.drawable.ic_right_arrow_primary);
    }
}
