/*
 * Defines the message-type screen. The presenter declares nothing beyond BasePresenter, and the
 * view shows lists of ModelBean<MsgEntity>, switches between empty and content states, and takes
 * an error callback.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.net.ModelBean;

import java.util.List;

public class MsgContract {

    public interface Presenter extends BasePresenter<View> {

    }

    public interface View {
        void showMsgTypes(List<ModelBean<MsgEntity>> data);

        void showError(int code, String msg);

        void showEmpty();

        void showContent();
    }
}
