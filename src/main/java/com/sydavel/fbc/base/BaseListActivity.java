/*
 * Adds paging on top of BaseActivity. After the base onCreate it installs the adapter and the two
 * listeners, then requests page 0. Pull-to-refresh resets pageIndex to 0, and load-more increments
 * it before calling loadData. showData or showError then reads pageIndex to decide whether to
 * replace the list, append to it or roll the page back.
 */
package com.sydavel.fbc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydavel.fbc.R;
import com.zalvinia.common_lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页面基类（布局 activity_base_list：标题栏 + srl + rv）。
 * 页码 pageIndex 从 0 开始：第 0 页替换列表，之后的页追加；不足一页（含空页）即没有更多数据。
 * 子类提供 createAdapter 和按 pageIndex 请求一页的 loadData，结果经 showData / showError 回来。
 */
public abstract class BaseListActivity extends BaseActivity {
    /** 子类每页请求的条数 */
    private static final int PAGE_SIZE = 10;

    protected SmartRefreshLayout srl;
    protected RecyclerView rv;
    protected BaseQuickAdapter adapter;
    /**
     * Index of the page last requested; loadData and showData both read it.
     */
    protected int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    /**
     * 基类 onCreate 走完（initView、initData 之后）再装列表并请求第 0 页
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs initView and initData first, so a subclass must not use adapter
        // there: it is still null.
        super.onCreate(savedInstanceState);
        adapter = createAdapter(new ArrayList());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(refreshLayout -> {
            pageIndex = 0;
            loadData();
        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before loading; showError reverts it if the request fails, e.g. a failed
            // page 3 returns pageIndex to 2.
            pageIndex++;
            loadData();
        });
        loadData();
    }

    public abstract BaseQuickAdapter createAdapter(List data);

    /**
     * 请求第 pageIndex 页
     */
    public abstract void loadData();

    @SuppressWarnings("unchecked")
    public void showData(List data) {
        // A null result counts as an empty page, which ends paging below.
        List list = data == null ? new ArrayList() : data;
        if (pageIndex == 0) {
            adapter.setNewData(list);
            hideRefresh(srl);
        } else {
            adapter.addData(list);
        }
        // With PAGE_SIZE 10, a page of 7 items, or of 0, marks no more data; exactly 10 items
        // allows another load-more.
        if (list.size() < PAGE_SIZE) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            srl.finishLoadMore();
        }
    }

    /**
     * 失败：提示信息；加载更多失败时页码退回，下次重新请求同一页
     */
    public void showError(int code, String message) {
        ToastUtils.show(message);
        // A pageIndex above 0 means the failed request was a load-more.
        if (pageIndex > 0) {
            pageIndex--;
            srl.finishLoadMore(false);
        } else {
            srl.finishRefresh(false);
        }
    }
}
