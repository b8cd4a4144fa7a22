/*
 * Defines the vlayout demo's contract: the presenter fetches home data and receives the car image
 * adapter, and the view shows the parsed sections.
 */
package com.sydavel.fbc.mvpdemo.vlayoutdemo;

import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.base.BasePresenter;

import java.util.List;

public class VlayoutContract {
    interface Presenter extends BasePresenter<View> {

        void requestHomeData();

        void bindCarAdapter(BaseDelegateAdapter<String> imgAdapter);
    }

    interface View {

        void showHomeData(List<HomeBean.DataBean> data);
    }
}
