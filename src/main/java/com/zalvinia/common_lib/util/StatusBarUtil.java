/*
 * Configures the activity window's status bar, either as an opaque white bar with dark icons or as
 * a transparent bar with the content laid out beneath it. Setting the colour needs API 21 and dark
 * icons need API 23. Each step is gated on the release and is skipped on older ones; only
 * setTransparent has a fallback for API 19-20.
 */
package com.zalvinia.common_lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 白色状态栏、深色字体
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the bar-background flag added, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        // Dark icons are requested on every release, but setStatusBarMode changes nothing below
        // API 23.
        setStatusBarMode(activity, true);
    }

    /**
     * 状态栏字体颜色：darkFont 为 true 时深色字体，false 时浅色字体
     */
    public static void setStatusBarMode(Activity activity, boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read first, so that only the light-status-bar bit changes and
            // other system-UI flags set elsewhere are kept.
            int flags = decorView.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit with an inverted mask returns the icons to light without
                // touching any other flag.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
            // the insets steady when the bars show or hide. The existing flags are ORed in, so an
            // icon colour set earlier by setStatusBarMode survives.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19-20 no colour can be set, so the translucent status flag is what lets
            // content extend under the bar there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
