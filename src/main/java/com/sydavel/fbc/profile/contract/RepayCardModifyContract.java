/*
 * Defines the two sides of the repayment card change screen. The presenter's four actions load
 * vehicle types, load the card detail for the chosen vehicle type, request a verification code and
 * submit the change. Each result comes back through one of the view's show methods. The presenter
 * pulls form values through the view's getters instead of taking parameters.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.RepayCardDetailBean;
import com.sydavel.fbc.entity.profile.VehicleTypeBean;

import java.util.List;

/**
 * 还款卡变更
 */
public interface RepayCardModifyContract {
    /**
     * Presenter 通过这些 getter 读取表单内容
     */
    interface View extends BaseView {
        void showVehicleTypes(List<VehicleTypeBean> vehicleTypes);

        void showRepayCardDetail(RepayCardDetailBean detail);

        void showVerifyCodeSent(String msg);

        void showModifySuccess(String msg);

        /** 所选车型（用于查询还款卡详情） */
        String getVehicleType();

        /** 预留手机号 */
        String getPhone();

        /** 开户银行名称 */
        String getBank();

        /** 银行组织机构代码 */
        String getBankOrganCode();

        /** 银行卡号 */
        String getCardNo();

        /** 修改理由 code */
        String getReasonCode();

        /** 修改理由名称 */
        String getReasonName();

        /** 修改理由说明（备注） */
        String getRemark();

        String getVerifyCode();
    }

    interface Presenter extends BasePresenter<View> {
        void loadVehicleTypes();

        void loadRepayCardDetail();

        void requestVerifyCode();

        void modifyRepayCard();
    }
}
