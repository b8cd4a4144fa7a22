package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.entity.profile.ScanInfo;

import java.util.List;

public interface OwnerServiceContract {
    /**
     * A logged-out user gets a separate callback, apart from the card detail and scan list results.
     */
    interface View extends BaseView {
        void showLoginRequired();

        void showCardDetail(PreLoanCardDetailBean cardDetail);

        void showScanList(List<ScanInfo> scanInfos);
    }

    interface Presenter extends BasePresenter<View> {
        void loadPreLoanCard();

        void loadScanList();
    }
}
