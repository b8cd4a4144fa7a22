/*
 * Pairs a car detail view with a presenter that loads one product by id and reports either the
 * wrapped response or an error code and message.
 */
package com.sydavel.fbc.lookcar.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.lookcar.CarDetailBean;
import com.sydavel.fbc.net.BaseBean;

public interface CarDetailContract {
    interface View {
        void showCarDetail(BaseBean<CarDetailBean> carDetailBean);

        void showError(int code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadCarDetail(String productId);
    }
}
