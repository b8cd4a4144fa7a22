/*
 * Lists the instalment plans for one car, leaving paging and list display to BaseListActivity and
 * fetching each page through BuyCarPlanPresenter.
 */
package com.sydavel.fbc.lookcar.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydavel.fbc.base.BaseListActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.lookcar.adapter.BuyCarPlanAdapter;
import com.sydavel.fbc.lookcar.contract.BuyCarPlanContract;
import com.sydavel.fbc.lookcar.presenter.BuyCarPlanPresenter;

import java.util.List;

public class BuyCarPlanActivity extends BaseListActivity
        implements BuyCarPlanContract.View {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("分期方案");
    }

    @Override
    public BaseQuickAdapter createAdapter(List dataList) {
        return new BuyCarPlanAdapter(dataList);
    }

    /**
     * Requests page pageIndex, 10 items per page, for the car_id extra that CarDetailActivity puts
     * on its intent; the cast holds because newPresenter supplies a BuyCarPlanPresenter.
     */
    @Override
    public void loadData() {
        ((BuyCarPlanContract.Presenter) presenter).loadStagingList(getIntent().getStringExtra("car_id"), "", pageIndex, 10);
    }

    protected BuyCarPlanContract.Presenter newPresenter() {
        return new BuyCarPlanPresenter();
    }
}
