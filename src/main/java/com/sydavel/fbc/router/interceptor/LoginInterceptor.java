/*
 * Gates ARouter navigation on the route's extra flag and the stored user state from UserUtils. A
 * flag of exactly 1 needs only a login, while any flag above 1 also needs a certified account. For
 * example, flag 2 with a logged-in but uncertified user is stopped and shown a dialog leading to
 * the real-name authentication route, while flag 1 for the same user continues. A user with no
 * session is sent to login carrying the blocked path in a PostcardExtra.
 */
package com.sydavel.fbc.router.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvinia.common_lib.util.ActivityUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.router.PostcardExtra;
import com.sydavel.fbc.utils.MainLooper;
import com.sydavel.fbc.utils.UserUtils;

/**
 * 登录拦截器
 */
@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // When the route's extras are below 1, it passes with no login or certification check.
        if (postcard.getExtra() < 1) {
            //未设置key-value，不做过滤
            callback.onContinue(postcard);
            return;
        }
        LogUtil.d("LoginInterceptor", String.valueOf(postcard));

        if (!UserUtils.isLoggedIn()) {
            // The blocked route's path travels to the login page as nextPostcard.
            callback.onInterrupt(null);
            ARouter.getInstance().build("/app/login")
                    .withParcelable("nextPostcard", new PostcardExtra(postcard.getPath()))
                    .navigation();
        } else if (postcard.getExtra() > 1 && !UserUtils.isCertified()) {
            //需要实名认证
            callback.onInterrupt(null);
            // The dialog is built on the top activity through MainLooper.runOnUiThread because
            // interceptor callbacks are not guaranteed to arrive on the main thread.
            MainLooper.runOnUiThread(() -> showRealNameDialog());
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * 显示实名认证dialog
     */
    private void showRealNameDialog() {
        // Confirming the dialog closes it and then opens the authentication page; the blocked
        // route is not resumed afterwards.
        new SCDialog(ActivityUtils.getTopActivity()).showMessage("请先实名认证", (dialog, which) -> {
            dialog.dismiss();
            ARouter.getInstance().build("/user/realnameauthentication").navigation();
        });
    }
}
