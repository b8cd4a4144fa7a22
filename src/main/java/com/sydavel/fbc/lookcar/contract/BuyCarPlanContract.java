/*
 * Pairs a list view of staging plans with a presenter that fetches one page of them for a given
 * car and location.
 */
package com.sydavel.fbc.lookcar.contract;

import com.sydavel.fbc.base.BaseListView;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.lookcar.StagingBean;

public interface BuyCarPlanContract {
    interface View extends BaseListView<StagingBean.StagingListBean> {
    }

    interface Presenter extends BasePresenter<View> {

        void loadStagingList(String carId, String locationId, int page, int pageSize);
    }
}
