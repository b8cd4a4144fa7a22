/*
 * Shows a financing query screen: a vertical RecyclerView lists FinancingEntity items through
 * FinancingInfoAdapter. initView sets the header title, fills the list with five
 * default-constructed entities, and then attaches a linear layout manager and the adapter. Nothing
 * is fetched, and createPresenter returns whatever createAbsPresenter gives, which is null here.
 */
package com.sydavel.fbc.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.FinancingEntity;
import com.sydavel.fbc.home.adapter.FinancingInfoAdapter;

import java.util.ArrayList;

@Route(path = "/app/financingQuery")
public class FinancingQueryActivity extends BaseActivity {
    @BindView(R.id.rv_financing)
    RecyclerView rvFinancing;
    private ArrayList<FinancingEntity> financingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_financing_query;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText(R.string.financing_query);
        // The list is filled before the adapter is built, so the adapter gets all five items from
        // the start.
        fillFinancingList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvFinancing.setLayoutManager(layoutManager);
        FinancingInfoAdapter adapter = new FinancingInfoAdapter(financingList);
        rvFinancing.setAdapter(adapter);
    }

    /**
     * Appends five blank entities on each call, so a second call would leave ten items rather than
     * replace the first five.
     */
    private void fillFinancingList() {
        for (int i = 0; i < 5; i++) {
            financingList.add(new FinancingEntity());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAbsPresenter();
    }

    /**
     * Returns null, so createPresenter yields no presenter unless a subclass overrides this.
     */
    protected AbsPresenter createAbsPresenter() {
        return null;
    }
}
