/*
 * Builds the profile and car-owner service requests as RxJava Observables over OkGo. Each static
 * method posts form parameters to one endpoint, attaches a JsonConvert typed to the expected
 * BaseBean payload, and adapts the call with ObservableBody so subscribers receive the parsed
 * body. The methods share no mutable state; the only shared data are the endpoint strings.
 * queryPrecheckList uses ScanApi's scan-confirm endpoint instead of one from this class.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.DataListBean;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;
import com.sydavel.fbc.entity.profile.LoginRespBean;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.entity.profile.RepayCardDetailBean;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.entity.profile.VehicleTypeBean;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class ProfileApi {

    /**
     * Interface fields are implicitly static final, so each URL is built from getBaseUrl() once,
     * when the interface is first initialized; a base URL changed after that is not picked up.
     * This interface is package-private, unlike ScanApi.Url.
     */
    interface Url {

        String USER_LOGIN = FbcApplication.getBaseUrl() + "/userinfo/mobilelogin";

        String USER_LOGOUT = FbcApplication.getBaseUrl() + "/userinfo/mobilequitlogin";

        String USER_REGISTER = FbcApplication.getBaseUrl() + "/userinfo/mobileregister";

        String MINE_INDEX = FbcApplication.getBaseUrl() + "/mine/index";

        String MODIFY_USER_INFO = FbcApplication.getBaseUrl() + "/userinfo/modifyuserinfo";

        String USER_FEEDBACK = FbcApplication.getBaseUrl() + "/mine/suggestions";

        String USER_CERTIFICATION = FbcApplication.getBaseUrl() + "/userinfo/certification";

        String ELEC_SIGN_INFOR = FbcApplication.getBaseUrl() + "/carOwnerServe/getElecSignInfo";

        String POST_ELEC_SIGN = FbcApplication.getBaseUrl() + "/carOwnerServe/elecSignCommit";

        String REPAY_CARD_VEHICLE_TYPE = FbcApplication.getBaseUrl() + "/carOwnerServe/searchCarTypeToUpdateCard";

        String REPAY_CARD_DETAIL = FbcApplication.getBaseUrl() + "/carOwnerServe/findUpdateCardDetail";

        String REPAY_CARD_VERIFY_CODE = FbcApplication.getBaseUrl() + "/carOwnerServe/updateCardSendCheckCode";

        String REPAY_CARD_COMMIT = FbcApplication.getBaseUrl() + "/carOwnerServe/updateCardCommit";

        String FIND_PRE_LOAN_CARD_DETAIL = FbcApplication.getBaseUrl() + "/carOwnerServe/findPreLoanCardDetail";

        String PRE_LOAN_CONFIRM_CARD_COMMIT = FbcApplication.getBaseUrl() + "/carOwnerServe/preLoanConfirmCardCommit";

    }

    /**
     * Sends mobile_no and check_code and yields the same BaseBean<LoginRespBean> type as
     * userLogin. The request goes out only when the returned Observable is subscribed.
     */
    public static Observable<BaseBean<LoginRespBean>> userRegister(String mobileNo, String checkCode) {
        // The empty braces make an anonymous subclass of JsonConvert, which keeps the full generic
        // type in its superclass signature at runtime; a plain new JsonConvert<...>() would lose
        // it to erasure.
        return OkGo
                .<BaseBean<LoginRespBean>>post(Url.USER_REGISTER)
                .params("mobile_no", mobileNo)
                .params("check_code", checkCode)
                .converter(new JsonConvert<BaseBean<LoginRespBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<LoginRespBean>>());
    }

    /**
     * Takes the same fields as userRegister plus a fixed login_type of "1", sent as a string form
     * value.
     */
    public static Observable<BaseBean<LoginRespBean>> userLogin(String mobileNo, String checkCode) {
        return OkGo.<BaseBean<LoginRespBean>>post(Url.USER_LOGIN)
                .params("mobile_no", mobileNo)
                .params("login_type", "1")
                .params("check_code", checkCode)
                .converter(new JsonConvert<BaseBean<LoginRespBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<LoginRespBean>>());
    }

    /**
     * Posts no parameters, and the raw BaseBean result carries no typed payload.
     */
    public static Observable<BaseBean> userLogout() {
        return OkGo.<BaseBean>post(Url.USER_LOGOUT)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Sends no parameters; the mine index response is parsed as BaseBean<UserBean>.
     */
    public static Observable<BaseBean<UserBean>> getUserInfo() {
        return OkGo.<BaseBean<UserBean>>post(Url.MINE_INDEX)
                .converter(new JsonConvert<BaseBean<UserBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<UserBean>>());
    }

    /**
     * sex is converted with toString(), so a null sex throws NullPointerException while the
     * request is being built, before any subscription. alias and birthday are passed through as
     * given.
     */
    public static Observable<BaseBean> modifyUserInfo(String alias, Integer sex, String birthday) {
        return OkGo.<BaseBean>post(Url.MODIFY_USER_INFO)
                .params("alias", alias)
                .params("sex", sex.toString())
                .params("birthday", birthday)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    public static Observable<BaseBean> userFeedBack(String suggestDesc, String contactMobile) {
        return OkGo.<BaseBean>post(Url.USER_FEEDBACK)
                .params("suggest_desc", suggestDesc)
                .params("contact_mobile", contactMobile)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Uses snake_case keys like the other userinfo calls; the carOwnerServe methods below use
     * camelCase keys instead.
     */
    public static Observable<BaseBean> userCertification(String realName, String idNo) {
        return OkGo.<BaseBean>post(Url.USER_CERTIFICATION)
                .params("real_name", realName)
                .params("id_no", idNo)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Fetches the e-signature details for one appCode; postElecSign posts the same appCode
     * together with a verification code and phone number.
     */
    public static Observable<BaseBean<ElecSignInforBean>> getElecSignInfor(String appCode) {
        return OkGo.<BaseBean<ElecSignInforBean>>post(Url.ELEC_SIGN_INFOR)
                .params("appCode", appCode)
                .converter(new JsonConvert<BaseBean<ElecSignInforBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<ElecSignInforBean>>());
    }

    public static Observable<BaseBean> postElecSign(String appCode, String verificationCode, String telephone) {
        return OkGo.<BaseBean>post(Url.POST_ELEC_SIGN)
                .params("appCode", appCode)
                .params("verificationCode", verificationCode)
                .params("telephone", telephone)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Takes no parameters and returns the vehicle types wrapped as a DataListBean;
     * getRepayCardDetail then takes a vehicleType string as its only parameter.
     */
    public static Observable<BaseBean<DataListBean<VehicleTypeBean>>> getRepayCardVehicleType() {
        return OkGo.<BaseBean<DataListBean<VehicleTypeBean>>>post(Url.REPAY_CARD_VEHICLE_TYPE)
                .converter(new JsonConvert<BaseBean<DataListBean<VehicleTypeBean>>>() {
                })
                .adapt(new ObservableBody<BaseBean<DataListBean<VehicleTypeBean>>>());
    }

    public static Observable<BaseBean<RepayCardDetailBean>> getRepayCardDetail(String vehicleType) {
        return OkGo.<BaseBean<RepayCardDetailBean>>post(Url.REPAY_CARD_DETAIL)
                .params("vehicleType", vehicleType)
                .converter(new JsonConvert<BaseBean<RepayCardDetailBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<RepayCardDetailBean>>());
    }

    /**
     * All seven arguments are Strings posted under matching keys, so a swapped argument still
     * compiles and is sent under the wrong key.
     */
    public static Observable<BaseBean> getRepayCardVerifyCode(String appCode, String customerName,String idNo,
                                              String telephone,String bankName,String bankNo,String bankOrganCode) {
        return OkGo.<BaseBean>post(Url.REPAY_CARD_VERIFY_CODE)
                .params("appCode", appCode)
                .params("customerName", customerName)
                .params("idNo", idNo)
                .params("telephone", telephone)
                .params("bankName", bankName)
                .params("bankNo", bankNo)
                .params("bankOrganCode", bankOrganCode)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }


    /**
     * Takes eleven String arguments. Here bankOrganCode comes before bankName and bankNo, whereas
     * getRepayCardVerifyCode takes bankName, bankNo, bankOrganCode, so callers passing the same
     * values to both must reorder them.
     */
    public static Observable<BaseBean> modifyRepayCard(String appCode, String customerName, String idNo,
                                                       String telephone, String bankOrganCode, String bankName,
                                                       String bankNo, String modifyReasonCode, String modifyReason,
                                                       String modifyReasonDes, String verificationCode) {
        return OkGo.<BaseBean>post(Url.REPAY_CARD_COMMIT)
                .params("appCode", appCode)
                .params("customerName", customerName)
                .params("idNo", idNo)
                .params("telephone", telephone)
                .params("bankOrganCode", bankOrganCode)
                .params("bankName", bankName)
                .params("bankNo", bankNo)
                .params("modifyReasonCode", modifyReasonCode)
                .params("modifyReason", modifyReason)
                .params("modifyReasonDes", modifyReasonDes)
                .params("verificationCode", verificationCode)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Sends no parameters; the card detail comes back as BaseBean<PreLoanCardDetailBean>.
     */
    public static Observable<BaseBean<PreLoanCardDetailBean>> findPreLoanCardDetail() {
        return OkGo.<BaseBean<PreLoanCardDetailBean>>post(Url.FIND_PRE_LOAN_CARD_DETAIL)
                .converter(new JsonConvert<BaseBean<PreLoanCardDetailBean>>() {
                })
                .adapt(new ObservableBody<BaseBean<PreLoanCardDetailBean>>());
    }

    /**
     * isDiDiWallet is a String posted unchanged. The argument order differs again from the two
     * repay-card methods: telephone comes after bankNo, and verificationCode precedes
     * isDiDiWallet.
     */
    public static Observable<BaseBean> preLoanConfirmCardCommit(String appCode, String customerName,
                                                                String idNo, String bankOrganCode,
                                                                String bankName, String bankNo,
                                                                String telephone, String verificationCode,
                                                                String isDiDiWallet) {
        return OkGo.<BaseBean>post(Url.PRE_LOAN_CONFIRM_CARD_COMMIT)
                .params("appCode", appCode)
                .params("customerName", customerName)
                .params("idNo", idNo)
                .params("bankOrganCode", bankOrganCode)
                .params("bankName", bankName)
                .params("bankNo", bankNo)
                .params("telephone", telephone)
                .params("verificationCode", verificationCode)
                .params("isDiDiWallet", isDiDiWallet)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

    /**
     * Posts to ScanApi.Url.SCAN_CONFIRM, the same endpoint as ScanApi.getScanInfo, but without an
     * applyNo parameter. It also parses the body as a DataListBean of ScanInfo instead of a single
     * ScanInfo. It can reach that constant only because ScanApi.Url is public.
     */
    public static Observable<BaseBean<DataListBean<ScanInfo>>> queryPrecheckList()  {
        return OkGo.<BaseBean<DataListBean<ScanInfo>>>post(ScanApi.Url.SCAN_CONFIRM)
                .converter(new JsonConvert<BaseBean<DataListBean<ScanInfo>>>() {
                })
                .adapt(new ObservableBody<BaseBean<DataListBean<ScanInfo>>>());
    }

}
