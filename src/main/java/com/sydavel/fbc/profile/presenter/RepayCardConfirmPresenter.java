/*
 * Gathers the card form from the view, validates it in a fixed order and sends it to the server.
 * Each step takes the application code, customer name and ID number from the pre-loan detail, then
 * checks phone, bank and card number. The first failed check shows its message and returns, so an
 * attempt shows at most one message. Requests take their threading from applySchedulers and show
 * loading on subscribe, hiding it before the result or the error message appears.
 */
package com.sydavel.fbc.profile.presenter;

import android.text.TextUtils;

import com.zalvinia.common_lib.util.RegexUtils;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.RepayCardConfirmContract;

import io.reactivex.disposables.Disposable;

/**
 * Repayment card confirmation in two steps: requestVerifyCode requests a verification code, and
 * confirmRepayCard commits with that code. Both stop without a message if the view has no card
 * detail.
 */
public class RepayCardConfirmPresenter extends AbsPresenter<RepayCardConfirmContract.View> implements RepayCardConfirmContract.Presenter {
    @Override
    public void requestVerifyCode() {
        // The detail is the source of the identity fields, and none of them is checked for
        // emptiness here.
        PreLoanCardDetailBean detail = getView().getCardDetail();
        if (detail == null) {
            return;
        }
        String appCode = detail.getAppCode();
        String customerName = detail.getCustomerName();
        String customerIdNum = detail.getIdNo();
        String repayPhone = getView().getPhone();
        // Example: an invalid phone together with an empty bank selection shows only the phone
        // message, because the checks run in this order and each one returns.
        if (!RegexUtils.isMobile(repayPhone)) {
            getView().showMessage("请填写正确的手机号");
            return;
        }
        String bankName = getView().getBankName();
        String bankOrganCode = getView().getBankOrganCode();
        // This step requires both the bank name and the bank code. confirmRepayCard checks only the
        // bank name and passes the code on unchecked.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankOrganCode)) {
            getView().showMessage("请选择银行");
            return;
        }
        String cardNumber = getView().getCardNumber();
        if (TextUtils.isEmpty(cardNumber)) {
            getView().showMessage("请填写银行卡号");
            return;
        }
        // The argument order differs from preLoanConfirmCardCommit. Here the phone comes before
        // the bank name and the bank code is last, while the commit puts the bank code before the
        // bank name and the phone after the card number.
        ProfileApi.getRepayCardVerifyCode(appCode, customerName, customerIdNum, repayPhone, bankName, cardNumber, bankOrganCode)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        getView().hideLoading();
                        // The confirmation text is the server's message, whereas confirmRepayCard
                        // shows a fixed string.
                        getView().showVerifyCodeSent(result.getMessage());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().hideLoading();
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void confirmRepayCard() {
        PreLoanCardDetailBean detail = getView().getCardDetail();
        if (detail == null) {
            return;
        }
        String appCode = detail.getAppCode();
        String customerName = detail.getCustomerName();
        String customerIdNum = detail.getIdNo();
        String repayPhone = getView().getPhone();
        // The phone is read again and checked with the same rule, and nothing ties it to the
        // number used in requestVerifyCode.
        if (!RegexUtils.isMobile(repayPhone)) {
            getView().showMessage("请填写正确的手机号");
            return;
        }
        String bankName = getView().getBankName();
        if (TextUtils.isEmpty(bankName)) {
            getView().showMessage("请选择银行");
            return;
        }
        String cardNumber = getView().getCardNumber();
        if (TextUtils.isEmpty(cardNumber)) {
            getView().showMessage("请填写银行卡号");
            return;
        }
        String validCode = getView().getVerifyCode();
        // The verification code is checked only for emptiness, not for length or format.
        if (TextUtils.isEmpty(validCode)) {
            getView().showMessage("请填写验证码");
            return;
        }

        // The bank code and the optional-agreement flag are read from the view at call time and are
        // not validated.
        ProfileApi.preLoanConfirmCardCommit(appCode, customerName, customerIdNum, getView().getBankOrganCode(),
                bankName, cardNumber, repayPhone, validCode, getView().getOptionalAgreementFlag())
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        getView().hideLoading();
                        // A fixed success text is shown, and the server's message in result is not
                        // used.
                        getView().showConfirmSuccess("还款卡确认成功");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getView().hideLoading();
                        // On a failure in either step only the message is shown, and the error
                        // code is dropped.
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                        addDisposable(d);
                    }
                });
    }
}
