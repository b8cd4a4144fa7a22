/*
 * Pairs a paged message-list presenter, keyed by message type, page number and page size, with a
 * BaseListView of MsgEntity items.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BaseListView;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.MsgEntity;

public class MsgListContract {

    public interface Presenter extends BasePresenter<View>{
        void loadMsgList(String messageType,int pageNo,int pageSize);
    }

    public interface View extends BaseListView<MsgEntity>{

    }
}
