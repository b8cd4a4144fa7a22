package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;

public interface RepayCardConfirmContract {
    /**
     * The presenter reads form input through these getters rather than taking it as arguments.
     */
    interface View extends BaseView {

        String getCardNumber();

        String getBankName();

        String getCardHolder();

        String getVerifyCode();

        String getBankCode();

        PreLoanCardDetailBean getCardDetail();

        void showTip(String msg);

        String getPhone();

        void setRepayAmount(String repayAmount);
    }

    interface Presenter extends BasePresenter<View> {

        void loadCardDetail();

        void submitRepay();
    }
}
