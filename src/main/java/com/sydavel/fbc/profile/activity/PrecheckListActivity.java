/*
 * Shows the ScanInfo items received through the "/app/precheckList" route and lets the user pick
 * one; picking opens the confirmation screen for that item and closes the list.
 */
package com.sydavel.fbc.profile.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.profile.adapter.PrecheckListAdapter;
import com.sydavel.fbc.profile.contract.PrecheckListContract;
import com.sydavel.fbc.profile.presenter.PrecheckListPresenter;

import java.util.List;

@Route(path = "/app/precheckList")
public class PrecheckListActivity extends BaseActivity {
    @BindView(R.id.rv_precheck_list)
    RecyclerView rvPrecheckList;
    /**
     * Filled by the Autowired injector from the "preCheckListData" extra. initView uses it both as
     * the adapter's data and to look up the tapped item, so click positions match.
     */
    @Autowired(name = "preCheckListData")
    List<ScanInfo> scanInfos;

    @Override
    protected BasePresenter createPresenter() {
        return createPrecheckListPresenter();
    }

    protected PrecheckListContract.Presenter createPrecheckListPresenter() {
        return new PrecheckListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_precheck_list;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("信息确认");
        PrecheckListAdapter precheckListAdapter = new PrecheckListAdapter(scanInfos);
        rvPrecheckList.setLayoutManager(new LinearLayoutManager(context));
        rvPrecheckList.setAdapter(precheckListAdapter);
        precheckListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScanInfo scanInfo = scanInfos.get(position);
            ARouter.getInstance().build("/app/precheckConfirm").withObject("preCheckData", scanInfo).navigation();
            // Finishing here removes the list from the back stack, so leaving the confirmation
            // screen skips past it.
            finish();
        });
    }
}
