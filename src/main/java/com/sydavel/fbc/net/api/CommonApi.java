/*
 * Sends the verification-code request with mobile_no and use_type, and exposes the BaseBean reply,
 * parsed by JsonConvert, as an RxJava Observable.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

/**
 * 功能：公共业务请求接口
 */
public class CommonApi {
    interface Url {
        //验证码
        String VERIFY_CODE = FbcApplication.getBaseUrl() + "/appsms/sendmobilecode";
    }

    /**
     * @param mobileNo 手机号码
     * @param useType  验证码类型
     */
    public static Observable<BaseBean> getValidCode(String mobileNo, Integer useType) {
        // useType.toString() throws on null; as a raw BaseBean Class, the reply goes through
        // parseClass and its code check.
        return OkGo.<BaseBean>post(Url.VERIFY_CODE)
                .params("mobile_no", mobileNo)
                .params("use_type", useType.toString())
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<>());
    }
}
