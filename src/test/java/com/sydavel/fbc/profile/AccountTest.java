/*
 * Covers sign-up, SMS log-in, the phone field's spacing, log-in-only routes, session expiry and
 * log-out, all against the local backend started once per class. Accounts.reset() runs before each
 * test and TestReset.reset() after it, and the short type and click helpers act on a view by id.
 * SMS codes are read from FbcStore, so each test types the same code the backend issued.
 */
package com.sydavel.fbc.profile;

import static com.sydavel.fbc.profile.Accounts.assertOpens;
import static com.sydavel.fbc.profile.Accounts.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.bus.event.LogoutEvent;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.profile.activity.LoginActivity;
import com.sydavel.fbc.profile.activity.RegisterActivity;
import com.sydavel.fbc.profile.activity.SettingActivity;
import com.sydavel.fbc.profile.activity.UserInfoActivity;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.UserUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 账户：短信验证码注册、登录，需登录的路由，会话过期（2222），退出登录。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Registration types this number with spaces, as 137 0000 1111, while the code lookup and the
     * stored user use this unspaced form.
     */
    private static final String NEW_USER = "13700001111";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        Accounts.click(activity.findViewById(id));
    }

    @Test
    public void registerWithTheSmsCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 没填手机号：提示，不发验证码
        click(activity, R.id.btn_verification_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // The field holds the spaced number, yet the code and the created user are found under the
        // unspaced NEW_USER.
        type(activity, R.id.et_login_phone, "137 0000 1111");
        click(activity, R.id.btn_verification_code);
        Backend.await(() -> FbcStore.lastSmsCode(NEW_USER, 0) != null);
        // The code button turns disabled after a code is sent, so together the two waits show that
        // the send finished.
        Backend.await(() -> !activity.findViewById(R.id.btn_verification_code).isEnabled());

        type(activity, R.id.et_verification_code, FbcStore.lastSmsCode(NEW_USER, 0));
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(activity, R.id.btn_login);
        Backend.await(UserUtils::isLoggedIn);
        assertOpens(MainActivity.class, nextStarted());
        assertNotNull(FbcStore.user(NEW_USER));
        // The saved phone keeps the spaced form that was typed into the field.
        assertEquals("137 0000 1111", UserUtils.getUserPhone());
    }

    @Test
    public void logInWithTheSmsCodeAndAWrongCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_phone, Accounts.UNCERTIFIED);
        click(activity, R.id.btn_verification_code);
        Backend.await(() -> FbcStore.lastSmsCode(Accounts.UNCERTIFIED, 1) != null);
        String code = FbcStore.lastSmsCode(Accounts.UNCERTIFIED, 1);

        // 错误的验证码：服务端的提示，未登录
        type(activity, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_login);
        // The toast text comes from the server reply, so the test waits for it instead of
        // asserting right after the click.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLoggedIn());

        type(activity, R.id.et_verification_code, code);
        click(activity, R.id.btn_login);
        Backend.await(UserUtils::isLoggedIn);
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void phoneFieldDropsOnlyATrailingSpaceOnDelete() {
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, RegisterActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            EditText phone = activity.findViewById(R.id.et_login_phone);
            // Typing a fourth digit makes the field insert a space after the third: 138 followed
            // by 0 gives 138 0.
            phone.setText("138");
            phone.append("0");
            assertEquals("138 0", phone.getText().toString());
            // 删去中间一位：末位数字保留
            phone.getText().delete(1, 2);
            assertEquals("18 0", phone.getText().toString());
            // 删去末位：连同留下的空格
            phone.setText("138 0");
            phone.getText().delete(4, 5);
            assertEquals("138", phone.getText().toString());
        }
    }

    @Test
    public void logInOnlyRouteOpensLogInWhenLoggedOut() {
        ProfileFragment profile = Accounts.profileTab();
        // 头像 / 昵称打开 /profile/user（需登录）
        Accounts.click(profile.tvProfileName);
        assertOpens(LoginActivity.class, nextStarted());

        // 登录后同一入口打开个人信息
        Backend.logIn(Accounts.UNCERTIFIED);
        Accounts.click(profile.tvProfileName);
        assertOpens(UserInfoActivity.class, nextStarted());
    }

    @Test
    public void expiredSessionLeadsToLogIn() {
        // Stores a session id the backend does not know, so loading the profile tab sends it and
        // gets the expired answer.
        UserUtils.saveSessionId("expired-session");
        ProfileFragment profile = Accounts.profileTab();
        // /mine/index 答 2222 → TOKENOUT 广播 → 清除会话、LogoutEvent、打开登录页
        assertOpens(LoginActivity.class, nextStarted());
        assertFalse(UserUtils.isLoggedIn());
        assertEquals("请登录", profile.tvProfileName.getText().toString());
    }

    /** 记下 LogoutEvent 送达时是否仍为登录状态 */
    public static class LogoutProbe {
        /**
         * Starts as true, so if LogoutEvent is never delivered the final assertFalse fails as
         * well.
         */
        boolean loggedInAtEvent = true;

        @Subscribe
        public void onLogout(LogoutEvent event) {
            loggedInAtEvent = UserUtils.isLoggedIn();
        }
    }

    @Test
    public void logOutClearsTheSession() {
        Backend.logIn(Accounts.CERTIFIED);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LogoutProbe probe = new LogoutProbe();
        // Registered before the click, so the probe receives the event that the logout posts.
        EventBus.getDefault().register(probe);
        click(activity, R.id.tv_setting_logout);
        Backend.await(activity::isFinishing);
        assertFalse(UserUtils.isLoggedIn());
        assertNull(UserUtils.getUserInfo());
        // The event is posted sticky, so it can still be retrieved after delivery.
        assertTrue(EventBus.getDefault().getStickyEvent(LogoutEvent.class) != null);
        // LogoutEvent 送达时本地数据已清除
        assertFalse(probe.loggedInAtEvent);
    }
}
