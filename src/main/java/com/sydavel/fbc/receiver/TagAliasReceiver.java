/*
 * Receives JPush results for tag, tag-check and alias operations, logs each under the
 * TagAliasReceiver tag and then hands it to the JPush base class. None of the three callbacks
 * reads the result or changes app state, so the log line is their only effect here.
 */
package com.sydavel.fbc.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalvinia.common_lib.util.LogUtil;

/**
 * 推送别名标签设置
 */
public class TagAliasReceiver extends JPushMessageReceiver {
    private static final String TAG = "TagAliasReceiver";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, String.valueOf(jPushMessage));
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, String.valueOf(jPushMessage));
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, String.valueOf(jPushMessage));
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
