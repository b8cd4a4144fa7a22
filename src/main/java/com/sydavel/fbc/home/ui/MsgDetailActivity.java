/*
 * Paged list of messages of one type, opened by route with a message type and a title. The header
 * shows the title, and MsgDetailAdapter builds the rows using the message type. Each loadData asks
 * MsgDetailPresenter for page pageIndex with 10 messages.
 */
package com.sydavel.fbc.home.ui;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydavel.fbc.base.BaseListActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.home.adapter.MsgDetailAdapter;
import com.sydavel.fbc.home.contract.MsgListContract;
import com.sydavel.fbc.home.presenter.MsgDetailPresenter;

import java.util.List;

@Route(path = "/app/messageDetail")
public class MsgDetailActivity extends BaseListActivity implements MsgListContract.View {
    /**
     * Set from the route extra of this name. It is passed unchanged both to the adapter and to
     * each page request.
     */
    @Autowired(name = "message_type")
    String messageType;
    @Autowired(name = "message_title")
    String messageTitle;

    protected MsgListContract.Presenter createMsgDetailPresenter() {
        return new MsgDetailPresenter();
    }

    @Override
    protected void initData() {
        tvHeadTitle.setText(messageTitle);
    }

    @Override
    public BaseQuickAdapter createAdapter(List data) {
        return new MsgDetailAdapter(messageType, context, data);
    }

    /**
     * The page size is fixed at 10, and pageIndex is kept by the base list class.
     */
    @Override
    public void loadData() {
        ((MsgListContract.Presenter) presenter).loadMsgList(messageType, pageIndex, 10);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMsgDetailPresenter();
    }
}
