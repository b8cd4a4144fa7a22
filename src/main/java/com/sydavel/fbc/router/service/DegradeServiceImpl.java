/*
 * Registered as ARouter's degrade service, it receives routes that could not be matched and only
 * logs the postcard, so a lost route opens no fallback page.
 */
package com.sydavel.fbc.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.zalvinia.common_lib.util.LogUtil;

@Route(path = "/service/degrade")
public class DegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context,Postcard postcard) {
        LogUtil.d("DegradeService", String.valueOf(postcard));
    }

    @Override
    public void init(Context context) {

    }
}
