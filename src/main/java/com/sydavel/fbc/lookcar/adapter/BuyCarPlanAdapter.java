/*
 * Binds each staging plan entry into one row by copying its down payment, monthly payment and
 * number of periods into three text views. convert only forwards to convertPlan, so a subclass can
 * override convertPlan to change the row.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.lookcar.StagingBean;

import java.util.List;

/**
 * 购车方案adapter
 */
public class BuyCarPlanAdapter extends BaseQuickAdapter<StagingBean.StagingListBean, BaseViewHolder> {

    public BuyCarPlanAdapter(@Nullable List<StagingBean.StagingListBean> data) {
        super(R.layout.item_buy_car_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StagingBean.StagingListBean item) {
        convertPlan(helper, item);
    }

    protected void convertPlan(BaseViewHolder helper, StagingBean.StagingListBean item) {
        // The values go in as the getters return them, with no formatting or units added here.
        helper.setText(R.id.item_car_first, item.getDown_payments())
                .setText(R.id.item_car_month, item.getMonthly_supply())
                .setText(R.id.item_car_plan_term, item.getNumber_periods());
    }
}
