/*
 * Reacts to the session-expired broadcast by wiping the stored session, posting a LogoutEvent to
 * EventBus subscribers and opening the login page.
 */
package com.sydavel.fbc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvinia.common_lib.util.LogUtil;
import com.sydavel.fbc.bus.event.LogoutEvent;
import com.sydavel.fbc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * token过期广播
 */
public class TokenOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this exact action triggers the logout; any other intent reaching this receiver does
        // nothing.
        if ("com.sydavel.action.TOKENOUT".equals(intent.getAction())) {
            LogUtil.d("TokenOutReceiver", "token过期广播");
            // Clearing runs before the event and the redirect so both already find no stored
            // session; the saved phone survives, since clearUserData removes only the session id
            // and profile.
            UserUtils.clearUserData();
            EventBus.getDefault().post(new LogoutEvent());
            //跳到登录界面
            ARouter.getInstance().build("/app/login").navigation();
        }
    }
}
