/*
 * Adapts repayment entries to the repayment row layout. convert casts each item to RepaymentEntity
 * and passes it to the protected bindEntity, which sets no view values, so rows appear as the
 * layout inflates them.
 */
package com.sydavel.fbc.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.RepaymentEntity;

import java.util.List;

/**
 * 还款列表adapter
 */

public class RepaymentAdapter extends BaseQuickAdapter {
    public RepaymentAdapter(@Nullable List data) {
        super(R.layout.adapter_repayment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold RepaymentEntity items; any other type fails this cast when the row is
        // bound.
        bindEntity(helper, (RepaymentEntity) item);
    }

    protected void bindEntity(BaseViewHolder helper, RepaymentEntity entity) {

    }
}
