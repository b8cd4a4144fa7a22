/*
 * Wraps the two scan-confirm endpoints as OkGo POST requests adapted to RxJava Observables.
 * getScanInfo looks up one record by applyNo, and submitScanInfo commits data with a verification
 * code.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class ScanApi {

    /**
     * Public so that ProfileApi.queryPrecheckList can reuse SCAN_CONFIRM; the values are fixed
     * when the interface is first initialized.
     */
    public interface Url {

        String SCAN_CONFIRM = FbcApplication.getBaseUrl() + "/carOwnerServe/scanConfirmSearch";

        String SCAN_YUSHEN_SUBMIT = FbcApplication.getBaseUrl() + "/carOwnerServe/scanConfirmCommit";

    }

    public static Observable<BaseBean<ScanInfo>> getScanInfo(String applyNo) {
        return OkGo.<BaseBean<ScanInfo>>post(Url.SCAN_CONFIRM)
                .params("applyNo", applyNo)
                .converter(new JsonConvert<BaseBean<ScanInfo>>() {
                })
                .adapt(new ObservableBody<BaseBean<ScanInfo>>());
    }

    /**
     * data is sent as a single form field, exactly as the caller passes it.
     */
    public static Observable<BaseBean> submitScanInfo(String data, String verificationCode) {
        return OkGo.<BaseBean>post(Url.SCAN_YUSHEN_SUBMIT)
                .params("data", data)
                .params("verificationCode", verificationCode)
                .converter(new JsonConvert<BaseBean>() {
                })
                .adapt(new ObservableBody<BaseBean>());
    }

}
