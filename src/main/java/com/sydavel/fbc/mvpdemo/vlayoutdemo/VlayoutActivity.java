/*
 * Shows the home page as one RecyclerView split into vlayout sections. initData builds the
 * VirtualLayoutManager and DelegateAdapter, then asks the presenter for data. The answer arrives
 * in showHomeData, which makes one sub-adapter per known section type and hands them all to the
 * DelegateAdapter.
 */
package com.sydavel.fbc.mvpdemo.vlayoutdemo;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

/**
 * <pre>    @Description:                 vlayout封装demo    </pre>
 */
public class VlayoutActivity extends BaseActivity<VlayoutContract.Presenter> implements VlayoutContract.View {
    private DelegateAdapter delegateAdapter;
    /**
     * Holds the sub-adapters in on-screen order. showHomeData only appends to it and never clears
     * it, so each call adds its sections after those of earlier calls.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * These fields are package-private rather than private because VlayoutActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vlayout;
    }

    @Override
    protected VlayoutContract.Presenter createPresenter() {
        return new VlayoutPresenter();
    }

    @Override
    protected void initData() {
        // initRecyclerView must run first: showHomeData calls delegateAdapter.setAdapters, which
        // would meet a null delegateAdapter if the data came back before it was built.
        initRecyclerView();
        loadHomeData();
    }

    private void loadHomeData() {
        presenter.requestHomeData();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this RecyclerView's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        // RecyclerView 绑定 Adapter
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rv.setAdapter(delegateAdapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
    }

    @Override
    public void showHomeData(List<HomeBean.DataBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            HomeBean.DataBean dataBean = dataList.get(i);
            String type = dataBean.getType();
            // Section types other than main_banner and main_car_list add no adapter and are
            // skipped.
            if (type.equals("main_banner")) {
                //初始化banner
                BaseDelegateAdapter<HomeBean.DataBean.DatalistBean> bannerAdapter = new BaseDelegateAdapter<HomeBean.DataBean.DatalistBean>(new StickyLayoutHelper(), R.layout.item_vlayout_banner,
                        dataBean.getDatalist(), 0) {

                    @Override
                    public void convert(BaseViewHolder holder, HomeBean.DataBean.DatalistBean item) {
                    }
                };
                adapters.add(bannerAdapter);
            } else if (type.equals("main_car_list")) {
                // This adapter is created with null data; the presenter receives it through
                // bindCarAdapter below.
                BaseDelegateAdapter<String> imgAdapter = new BaseDelegateAdapter<String>(new LinearLayoutHelper(), R.layout.item_main_image, null, 1) {
                    @Override
                    public void convert(BaseViewHolder holder, String item) {
                        ImageView img = holder.getView(R.id.img);
                        // Each String item is passed to GlideUtils.loadImage for the R.id.img
                        // view, together with R.mipmap.placehold.
                        GlideUtils.loadImage(context, item, img, R.mipmap.placehold);

                    }
                };
                adapters.add(imgAdapter);

                presenter.bindCarAdapter(imgAdapter);
            }
        }

        // Sections appear in list order: any sections from earlier calls first, then those from
        // this dataList.
        delegateAdapter.setAdapters(adapters);
    }
}
