/*
 * Pairs the car browsing view with a presenter that runs two independent loads, home data and a
 * filtered, paged car list. Each load has its own success and error callback on the view, so a
 * failure in one is never reported as the other.
 */
package com.sydavel.fbc.lookcar.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.net.ModelBean;

import java.util.List;

public interface LookCarContract {
    interface View {
        void showHomeData(List<ModelBean> modelBeans);

        void showHomeError(int code, String msg);

        void showCarList(List<ModelBean<LookCarListBean>> modelBeans);

        void showCarListError(int code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadHomeData();

        void loadCarList(String locationId, String sort,
                         String brand, String firstPay,
                         String carKind, String carType, int pageNo, int pageSize);
    }
}
