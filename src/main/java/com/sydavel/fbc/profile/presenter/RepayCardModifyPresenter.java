package com.sydavel.fbc.profile.presenter;

import android.text.TextUtils;

import com.zalvinia.common_lib.util.RegexUtils;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.DataListBean;
import com.sydavel.fbc.entity.profile.RepayCardDetailBean;
import com.sydavel.fbc.entity.profile.VehicleTypeBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.RepayCardModifyContract;

import io.reactivex.disposables.Disposable;

public class RepayCardModifyPresenter extends AbsPresenter<RepayCardModifyContract.View>
        implements RepayCardModifyContract.Presenter {

    private RepayCardDetailBean repayCardDetail;

    /**
     * Fetches the vehicle types for the repay card and hands the data list to the view. The
     * loading indicator is shown on subscribe and hidden on both success and error.
     */
    @Override
    public void loadVehicleTypes() {
        ProfileApi.getRepayCardVehicleType().map(BaseBean::getData).compose(applySchedulers()).subscribe
                (new CommonObserver<DataListBean<VehicleTypeBean>>() {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        getView().hideLoading();
                        getView().showMessage(errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(DataListBean<VehicleTypeBean> bean) {
                        getView().hideLoading();
                        getView().showVehicleTypes(bean.getDataList());
                    }
                });
    }

    /**
     * Fetches the card detail for the vehicle type the view supplies and caches it, because
     * requestVerifyCode and modifyRepayCard both return without doing anything until it is set.
     */
    @Override
    public void loadRepayCardDetail() {
        String vehicleType = getView().getVehicleType();
        // A null type returns before any request, so no loading indicator appears.
        if (vehicleType == null) {
            return;
        }
        ProfileApi.getRepayCardDetail(vehicleType).map(BaseBean::getData).compose(applySchedulers()).subscribe
                (new CommonObserver<RepayCardDetailBean>() {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        getView().hideLoading();
                        getView().showMessage(errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RepayCardDetailBean bean) {
                        // The indicator is hidden before the null check so an empty response still
                        // dismisses it. A null bean leaves any earlier cached detail in place.
                        getView().hideLoading();
                        if (bean == null) {
                            return;
                        }
                        repayCardDetail = bean;
                        getView().showRepayCardDetail(bean);
                    }
                });
    }

    /**
     * Needs a detail loaded by loadRepayCardDetail first, and returns with no message if there is
     * none. The checks run in this order: phone, then bank name and code, then card number. The
     * user only sees the first failing message.
     */
    @Override
    public void requestVerifyCode() {
        if (repayCardDetail == null) {
            return;
        }
        String appCode = repayCardDetail.getAppCode();
        String customerName = repayCardDetail.getCustomerName();
        String idNo = repayCardDetail.getIdNo();
        String phone = getView().getPhone();

        if (!RegexUtils.isMobile(phone)) {
            getView().showMessage("请填写正确的手机号");
            return;
        }
        String bank = getView().getBank();
        String bankOrganCode = getView().getBankOrganCode();

        if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(bankOrganCode)) {
            getView().showMessage("请选择银行");
            return;
        }
        String cardNo = getView().getCardNo();
        if (TextUtils.isEmpty(cardNo)) {
            getView().showMessage("请填写银行卡号");
            return;
        }

        // Argument order here is bank, cardNo, bankOrganCode. modifyRepayCard passes bankOrganCode
        // before bank, so keep each call matched to its own API signature.
        ProfileApi.getRepayCardVerifyCode(appCode, customerName, idNo, phone, bank, cardNo, bankOrganCode)
                .compose(applySchedulers()).subscribe(new CommonObserver<BaseBean>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().hideLoading();
                getView().showMessage(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                getView().showLoading();
                addDisposable(d);
            }

            @Override
            public void onNext(BaseBean bean) {
                getView().hideLoading();
                // The toast text is the server's message, not a local string.
                getView().showVerifyCodeSent(bean.getMessage());
            }
        });
    }

    /**
     * Needs the cached detail like requestVerifyCode does. The checks run in this order: phone,
     * bank, card number, reason pair, remark, verify code, then bank name and code. Each failure
     * shows one message and stops before any request.
     */
    @Override
    public void modifyRepayCard() {
        if (repayCardDetail == null) {
            return;
        }
        String appCode = repayCardDetail.getAppCode();
        String customerName = repayCardDetail.getCustomerName();
        String idNo = repayCardDetail.getIdNo();
        String phone = getView().getPhone();

        if (!RegexUtils.isMobile(phone)) {
            getView().showMessage("请填写正确的手机号");
            return;
        }
        String bank = getView().getBank();

        if (TextUtils.isEmpty(bank)) {
            getView().showMessage("请选择银行");
            return;
        }

        String cardNo = getView().getCardNo();

        if (TextUtils.isEmpty(cardNo)) {
            getView().showMessage("请填写银行卡号");
            return;
        }

        // The reason code and name are sent as modifyReasonCode and modifyReason, and the remark
        // as modifyReasonDes. Both parts of the reason must be non-empty.
        String reasonCode = getView().getReasonCode();
        String reasonName = getView().getReasonName();

        if (TextUtils.isEmpty(reasonCode) || TextUtils.isEmpty(reasonName)) {
            getView().showMessage("请选择修改原因");
            return;
        }
        String remark = getView().getRemark();

        if (TextUtils.isEmpty(remark)) {
            getView().showMessage("请填写备注");
            return;
        }

        String verifyCode = getView().getVerifyCode();
        if (TextUtils.isEmpty(verifyCode)) {
            getView().showMessage("请填写验证码");
            return;
        }

        String bankOrganCode = getView().getBankOrganCode();
        if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(bankOrganCode)) {
            getView().showMessage("请选择银行");
            return;
        }

        // Sends bankOrganCode before bank, which is the reverse of the verify-code call.
        ProfileApi.modifyRepayCard(appCode, customerName, idNo, phone, bankOrganCode, bank, cardNo, reasonCode,
                reasonName, remark, verifyCode).compose(applySchedulers()).subscribe(new CommonObserver<BaseBean>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().hideLoading();
                getView().showMessage(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                getView().showLoading();
                addDisposable(d);
            }

            @Override
            public void onNext(BaseBean bean) {
                getView().hideLoading();
                getView().showModifySuccess(bean.getMessage());
            }
        });
    }
}
