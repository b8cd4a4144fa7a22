/*
 * Checks for an app update by posting with no parameters and parsing the reply into
 * BaseBean<AppUpdateBean> through JsonConvert.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class MainApi {
    interface Url {
        String CHECK_UPDATE = FbcApplication.getBaseUrl() + "/sysapk/getApkUpdateInfo";
    }

    /**
     * 检查更新
     *
     */
    public static Observable<BaseBean<AppUpdateBean>> checkUpdate() {
        // A code other than "0000" reaches the subscriber as an Observable error instead of an
        // emitted value.
        return OkGo.<BaseBean<AppUpdateBean>>post(Url.CHECK_UPDATE)
                .converter(new JsonConvert<BaseBean<AppUpdateBean>>() {
                })
                .adapt(new ObservableBody<>());
    }
}
