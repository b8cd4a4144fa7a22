/*
 * Helpers shared by the account and profile tests: resetting backend and local state, opening the
 * profile tab of a fresh MainActivity, clicking with a looper drain, and polling for the next
 * started activity. The class is static only, and the private constructor blocks instances.
 */
package com.sydavel.fbc.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.UserUtils;
import com.zalvinia.common_lib.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 账户与"我的"测试共用：清空会话、打开"我的" tab、取下一个被打开的页面。
 */
final class Accounts {
    /** 种子用户：已实名认证 */
    static final String CERTIFIED = "13800138000";
    /** 种子用户（娜娜）：未实名认证 */
    static final String UNCERTIFIED = "13900139000";

    private Accounts() {
    }

    /** 后台替身回到种子数据，本机无会话、无保存的手机号和倒计时 */
    static void reset() throws ReflectiveOperationException {
        // Backend seed data first, then the locally stored session.
        FbcStore.reset();
        UserUtils.clearUserData();
        // The saved phone and both code-countdown timestamps are removed by key here as well.
        SpUtils.remove("user_phone");
        SpUtils.remove("login_code_time");
        SpUtils.remove("register_code_time");
    }

    /** 启动应用并切到"我的" tab */
    static ProfileFragment profileTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants coarse location before MainActivity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started during setup, so a later nextStarted sees only what
        // the test's own action opens.
        shadowOf(app).clearNextStartedActivities();
        // The bottom navigation's first child holds the item views; index 2 is the third tab.
        ViewGroup menuView = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(0);
        menuView.getChildAt(2).performClick();
        // Idling lets the tab switch's fragment transaction commit before the fragment is looked
        // up by its "profile" tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
    }

    /** 点击，再空转主线程（ButterKnife 的防连点开关在主线程上恢复） */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 下一个被打开的页面（路由可能经过拦截器线程） */
    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array because the lambda cannot assign a local; it keeps the intent that
        // ended the wait.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the entry it returns, so the assignment inside the
        // condition is the only place it is kept.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertOpens(Class<?> cls, Intent intent) {
        // Compares class names because the Intent carries only a ComponentName.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }
}
