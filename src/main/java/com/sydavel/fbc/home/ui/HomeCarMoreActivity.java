/*
 * Paged list screen for more vehicle models under one home label. The screen is opened by route
 * with a label id, a location id and a label name as extras. initData puts the label name in the
 * header and sets srl's top margin to 10 dp. createAdapter wraps the rows in LookMoreAdapter, and
 * each loadData asks LookMorePresenter for page pageIndex with 10 items.
 */
package com.sydavel.fbc.home.ui;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvinia.common_lib.util.DensityUtil;
import com.zalvinia.common_lib.util.UIUtils;
import com.sydavel.fbc.base.BaseListActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.home.adapter.LookMoreAdapter;
import com.sydavel.fbc.home.contract.LookMoreContract;
import com.sydavel.fbc.home.presenter.LookMorePresenter;

import java.util.List;

/**
 * 首页车型查看更多
 */
@Route(path = "/app/carMore")
public class HomeCarMoreActivity extends BaseListActivity implements LookMoreContract.View {

    /**
     * Set from the route extra of this name, and null when the caller does not supply it.
     */
    @Autowired(name = "label_id")
    String labelId;
    @Autowired(name = "location_id")
    String locationId;
    @Autowired(name = "label_name")
    String labelName;

    protected LookMoreContract.Presenter createLookMorePresenter() {
        return new LookMorePresenter();
    }

    @Override
    protected void initData() {
        tvHeadTitle.setText(labelName);
        // Only the top margin is non-zero, converted from 10 dp to pixels for the screen density;
        // the other three margins are set to 0.
        UIUtils.setMargins(srl,0, DensityUtil.dp2px(context, 10f),0,0);
    }

    @Override
    public BaseQuickAdapter createAdapter(List datalist) {
        return new LookMoreAdapter(datalist);
    }

    /**
     * A null location id is sent as an empty string, while labelId is passed as is. The page size
     * is fixed at 10, and pageIndex comes from the base list class.
     */
    @Override
    public void loadData() {
        ((LookMoreContract.Presenter) presenter).loadLookMore(locationId==null?"":locationId,labelId,pageIndex, 10);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLookMorePresenter();
    }
}
