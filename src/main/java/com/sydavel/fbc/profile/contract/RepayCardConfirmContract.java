/*
 * The presenter's two actions take no arguments, so it reads bank, card, verification code, phone
 * and agreement input back from the view's getters. It then reports a sent code or a confirmed
 * card through the view's show methods.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;

public interface RepayCardConfirmContract {
    interface View extends BaseView {

        String getBankName();

        String getCardNumber();

        String getBankOrganCode();

        String getVerifyCode();

        String getOptionalAgreementFlag();

        PreLoanCardDetailBean getCardDetail();

        void showVerifyCodeSent(String msg);

        String getPhone();

        void showConfirmSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void requestVerifyCode();

        void confirmRepayCard();
    }
}
