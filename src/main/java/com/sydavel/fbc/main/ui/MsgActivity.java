/*
 * Shows the user's message categories in a list and keeps each category's read state across
 * launches. initView shows the loading state and asks the presenter for categories, and the
 * presenter answers through showMsgTypes, showContent, showError or showEmpty. Read state is
 * stored through SpUtils, keyed by the category's message_type, with the last update_tm the user
 * saw as the value. Each fresh update_tm is compared against that stored marker. Tapping a row or
 * the header's all-read action writes the marker, and pull-to-refresh or the error view's retry
 * reloads the list.
 */
package com.sydavel.fbc.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.SpUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.home.adapter.MsgAdapter;
import com.sydavel.fbc.home.contract.MsgContract;
import com.sydavel.fbc.home.presenter.MsgPresenter;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/messageList")
public class MsgActivity extends BaseActivity implements MsgContract.View {
    private MsgPresenter presenter;
    @BindView(R.id.rv_msg_category)
    RecyclerView rvMsgCategory;
    @BindView(R.id.sl_msg)
    StateLayout slMsg;
    @BindView(R.id.srl_msg)
    SmartRefreshLayout srlMsg;
    private MsgAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<MsgEntity> msgs = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Keeps the new presenter in the field so initView and the refresh listeners can call it.
     */
    protected MsgContract.Presenter createPresenter() {
        presenter = new MsgPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText(R.string.main_msg);
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText(R.string.all_read);
        // Retry from the error state repeats the same load request.
        slMsg.setOnRefreshClickListener(view -> presenter.loadMsgTypes());
        slMsg.showLoadingView();
        presenter.loadMsgTypes();
        adapter = new MsgAdapter(context, msgs);
        rvMsgCategory.setLayoutManager(new LinearLayoutManager(context));
        rvMsgCategory.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Hides the unread badge on the tapped row at once; isRead is left unchanged here and
            // is recomputed from the stored marker on the next load.
            view.findViewById(R.id.unread_btn).setVisibility(View.GONE);
            MsgEntity entity = msgs.get(position);
            // Stores this category's current update_tm as its last-read marker.
            SpUtils.putValue(entity.message_type, entity.update_tm);
            ARouterUtils.route(entity.open_url);
        });
        srlMsg.setOnRefreshListener(layout -> presenter.loadMsgTypes());
    }

    @Override
    public void showMsgTypes(List<ModelBean<MsgEntity>> list) {
        msgs.clear();
        // Flattens every returned bean's datalist into one list, keeping their order.
        for (ModelBean<MsgEntity> bean : list) msgs.addAll(bean.getDatalist());
        StringBuilder builder = new StringBuilder();
        for (MsgEntity msg : msgs) {
            builder.append(msg.message_type).append(",");
            String read = SpUtils.getValue(msg.message_type, "");
            // A category counts as read when its stored marker sorts at or after the current
            // update_tm as a string; for example, stored "0007" against "0005" gives a positive
            // result and marks it read, while stored "0005" against "0007" leaves it unread.
            if (read != null && read.compareTo(msg.update_tm) >= 0)
                msg.isRead = true;
        }
        // Saves all types as one comma-joined string with the trailing comma dropped: types a and
        // b build "a,b," and store "a,b".
        SpUtils.putValue("msgTypes", builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh animation once the list has been refreshed.
        hideRefresh(srlMsg);
    }

    @Override
    public void showContent() {
        slMsg.showContentView();
    }

    @Override
    public void showError(int code, String message) {
        slMsg.showErroView(message);
    }

    @Override
    public void showEmpty() {
        slMsg.showEmptyView("没有消息～");
    }

    @OnClick(R.id.tv_head_extend)
    public void onClick(View view) {
        // Marks every loaded category read, both in memory for the badges and in storage so the
        // next load keeps them read.
        for (MsgEntity entity : msgs) {
            entity.isRead = true;
            SpUtils.putValue(entity.message_type, entity.update_tm);
            adapter.notifyDataSetChanged();
        }
    }
}
