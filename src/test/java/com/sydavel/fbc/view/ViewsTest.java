/*
 * Checks the app's own views as they behave inside real screens under Robolectric, against the
 * backend test double started once per class. The TimerButton countdown on the login screen is
 * advanced by moving the main looper clock, and a reopened screen picks up the countdown from a
 * stored start time. The message center's state layout is driven through error, retry, loading,
 * content and empty states by swapping the OkGo HTTP client. The clearable phone field, the number
 * keyboard with its 3-4-4 grouping and two popup window types are exercised through synthetic taps
 * and key clicks. Small helpers handle looper time, a closed port, visibility and taps.
 */
package com.sydavel.fbc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lib_keyboard.KeyboardManager;
import com.lzy.okgo.OkGo;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.main.ui.MsgActivity;
import com.sydavel.fbc.profile.activity.LoginActivity;
import com.sydavel.fbc.server.FbcStore;
import com.zalvinia.common_lib.util.SpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.time.Duration;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * 自有控件在页面里的规则：验证码倒计时（登录）、多状态布局（消息中心）、输入框的清除、数字键盘的输入（登录）。
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Typed into the login field and used as the key when checking that an SMS code was issued.
     */
    private static final String PHONE = "13900139000";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the store after each test, so a sent SMS code or other recorded data cannot leak
        // into the next test.
        FbcStore.reset();
        TestReset.reset();
    }

    @Test
    public void codeButtonCountsDownSixtySecondsAndAReopenedScreenContinues() {
        // 画帧不自动拨快时钟（默认每帧 +15ms，秒数会越走越慢）
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        TimerButton button = first.get().findViewById(R.id.btn_verification_code);
        ((EditText) first.get().findViewById(R.id.et_login_phone)).setText(PHONE);
        button.performClick();
        // Waits until the code has been issued and the button has locked, which is when the
        // countdown starts at 60.
        Backend.await(() -> FbcStore.lastSmsCode(PHONE, 1) != null && !button.isEnabled());
        assertEquals("60s后重新获取", button.getText().toString());

        // 20 秒后离开再回来：新页面接着倒计时
        idle(Duration.ofSeconds(20));
        // 60 - 20 = 40 seconds remain after idling the looper clock.
        assertEquals("40s后重新获取", button.getText().toString());
        // The first screen is destroyed so that only the reopened screen's countdown is checked
        // from here on.
        first.pause().stop().destroy();
        // 开始时间记的是墙上时钟，Robolectric 不拨它：把记下的开始时间往前挪这 20 秒
        SpUtils.putValue("login_code_time", SpUtils.getValue("login_code_time", 0L) - 20_000);
        TimerButton reopened = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_verification_code);
        // The reopened button is locked immediately, before any time passes.
        assertFalse(reopened.isEnabled());
        assertEquals("40s后重新获取", reopened.getText().toString());

        idle(Duration.ofSeconds(39));
        // 40 - 39 = 1 second left.
        assertEquals("1s后重新获取", reopened.getText().toString());
        idle(Duration.ofSeconds(1));
        // At zero the button unlocks and shows its original label again.
        assertTrue(reopened.isEnabled());
        assertEquals("获取验证码", reopened.getText().toString());
    }

    @Test
    public void stateLayoutShowsTheErrorRetriesIntoContentAndShowsEmpty() throws IOException {
        // 断网：请求经一个没人监听的端口（每个测试的 Application 会重新设置 OkGo 的客户端）
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // Routing through an HTTP proxy on a port nothing listens on makes every request fail to
        // connect, which the screen shows as its network error state.
        OkGo.getInstance().setOkHttpClient(online.newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort()))).build());
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // The retry button becoming visible marks the error state.
        Backend.await(() -> shown(msg, R.id.btn_state_retry));
        assertEquals("哎呀，网络断开了", text(msg, R.id.tv_state_error));
        assertFalse(shown(msg, R.id.rv_msg_category));

        // 网络恢复后点重试：先显示加载中，再显示内容
        OkGo.getInstance().setOkHttpClient(online);
        msg.findViewById(R.id.btn_state_retry).performClick();
        // Loading is checked right after the click, before the response, so it must appear
        // synchronously.
        assertTrue(shown(msg, R.id.pb_state_loading));
        RecyclerView types = msg.findViewById(R.id.rv_msg_category);
        // The backend test double answers with three message categories.
        Backend.await(() -> types.getAdapter().getItemCount() == 3);
        assertTrue(shown(msg, R.id.rv_msg_category));
        assertFalse(shown(msg, R.id.pb_state_loading) || shown(msg, R.id.btn_state_retry));

        // 后台替身总会答出消息类型模块，所以空列表这一支由界面的回调直接触发
        msg.showEmpty();
        // The empty text replaces the list, which is hidden again.
        assertEquals("没有消息～", text(msg, R.id.tv_state_empty));
        assertFalse(shown(msg, R.id.rv_msg_category));
    }

    @Test
    public void clearIconEmptiesThePhoneField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ClearableEditText phone = login.findViewById(R.id.et_login_phone);
        // The first tap lands in the middle of the field, away from the right-hand icon.
        tap(phone, phone.getWidth() / 2f);
        phone.setText(PHONE);
        assertEquals(PHONE, phone.getText().toString());
        // 右侧清除图标
        tap(phone, phone.getWidth() - phone.getPaddingRight() - 2);
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void numberKeyboardTypesIntoThePhoneFieldAndDeletes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // keyboardManager is private in LoginActivity, so it is read by reflection.
        KeyboardManager keyboard = ReflectionHelpers.getField(login, "keyboardManager");
        EditText phone = login.findViewById(R.id.et_login_phone);
        assertFalse(keyboard.isKeyboardShown());
        // Touching the phone field is what brings up the number keyboard.
        tap(phone, phone.getWidth() / 2f);
        assertTrue(keyboard.isKeyboardShown());

        View keys = login.findViewById(com.example.lib_keyboard.R.id.keyboard_view);
        for (int code : new int[]{'1', '3', '9', '0'}) {
            // Keys are looked up by a tag equal to the character code of their digit.
            keys.findViewWithTag(code).performClick();
        }
        // 手机号按 3 4 4 分段
        assertEquals("139 0", phone.getText().toString());
        keys.findViewWithTag(-5).performClick();
        // Deleting the 0 from "139 0" also drops the now-trailing separator, leaving "139".
        assertEquals("139", phone.getText().toString());
        keys.findViewWithTag(-11).performClick();
        // The key tagged -11 hides the keyboard.
        assertFalse(keyboard.isKeyboardShown());
    }

    @Test
    public void dropDownsShownUnderAPlainViewDismiss() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View anchor = login.findViewById(R.id.et_login_phone);
        // The -1 and -2 values equal the MATCH_PARENT and WRAP_CONTENT layout constants.
        BaseFormPopupWindow<String> form = new BaseFormPopupWindow<>(
                View.inflate(login, R.layout.popupwindow_electric_sign, null), -1, -2, true);
        BaseMenuPopupWindow<String> menu = new BaseMenuPopupWindow<>(
                View.inflate(login, R.layout.pop_smartsort, null), -1, -2, true);
        // Both popup types go through the same show-then-dismiss check against the same anchor
        // view.
        for (PopupWindow popup : new PopupWindow[]{form, menu}) {
            popup.showAsDropDown(anchor);
            assertTrue(popup.isShowing());
            popup.dismiss();
            assertFalse(popup.isShowing());
        }
    }

    // ---- helpers ----

    private static void idle(Duration duration) {
        // idleFor moves the main looper's clock forward and runs every task due in that span,
        // which is what ticks the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static int closedPort() throws IOException {
        // Port 0 asks the OS for a free port, and try-with-resources closes the socket before the
        // method returns, so nothing is listening on the returned port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is true only if the view and all its ancestors are visible; ids missing from the
        // current layout count as not shown.
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 在 view 的 (x, 垂直居中) 处点一下 */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // DOWN and UP share down time t, and the UP event is stamped 50 ms later, forming a single
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs any work the tap posted, such as click handling or showing the keyboard, before the
        // caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
