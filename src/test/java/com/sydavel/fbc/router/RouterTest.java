/*
 * Tests for ARouterUtils.route and the screens it reaches. A web address from the profile menu
 * opens the web screen, and an app path opens its activity. Unknown paths end in the degrade
 * service, the customer-service dialog either dials or closes, and a push alias broadcast reaches
 * its receiver. Navigation is observed through Robolectric's queue of started activities, and
 * components that only log are checked through ShadowLog by tag. The backend is started once per
 * class and TestReset runs after each test; there is no per-test setUp.
 */
package com.sydavel.fbc.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.dialog.CallDialogActivity;
import com.sydavel.fbc.lookcar.activity.CarDetailActivity;
import com.sydavel.fbc.lookcar.activity.CarDetailWebActivity;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.utils.ARouterUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * ARouterUtils.route：网页地址（「我的」菜单的「了解我们」）打开 /app/web，应用路径打开它的页面，未知路径交给降级服务；
 * 「联系客服」的拨打电话对话框；推送的别名回执。
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    /** 路由（可能经过拦截器线程）打开的下一个页面 */
    private static Intent nextStarted() {
        // Accounts is package-private to the profile package, so its polling helper is repeated
        // here.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** 启动主页，切到「我的」，点菜单里名为 name 的一行 */
    private static void clickProfileMenu(String name) {
        // Grants coarse location before MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(0)).getChildAt(2).performClick();
        // Idling commits the tab switch so the menu's RecyclerView is attached.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.rv_profile);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Scrolls each row into view and idles so its view holder is bound;
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            ArrayList<View> found = new ArrayList<>();
            // Collects any views in the row whose text contains name; one hit marks the row to
            // click.
            row.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row shows the name.
        throw new AssertionError("no menu entry " + name);
    }

    @Test
    public void webAddressOpensWebScreenOnThatPage() {
        // The value returned by Backend.start is used as the backend's base address, with the
        // about page under /web.
        String url = Backend.start() + "/web/about.html";
        clickProfileMenu("了解我们");
        Intent intent = nextStarted();
        assertEquals(CarDetailWebActivity.class.getName(), intent.getComponent().getClassName());

        // The web activity is built from the routed intent, so it gets the same extras the router
        // set.
        CarDetailWebActivity activity = Robolectric.buildActivity(CarDetailWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.mWebView);
        // The page loaded is exactly the backend URL from the menu entry.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // 页面加载后 WebView 报告标题
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "了解我们");
        assertEquals("了解我们", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void appPathOpensItsScreen() {
        // The product id travels as a query parameter on the app path.
        ARouterUtils.route("/app/carDetail?product_id=11942");
        Intent intent = nextStarted();
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());

        CarDetailActivity activity = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_car_title);
        // The title fills only after the detail request, so a non-empty title shows the id reached
        // the screen.
        Backend.await(() -> title.getText().length() > 0);
    }

    @Test
    public void unknownPathReachesDegradeService() {
        ShadowLog.clear();
        // One path in a group that is used elsewhere, one in a group that is not; both must reach
        // the degrade service.
        ARouterUtils.route("/app/nowhere");
        ARouterUtils.route("/nogroup/page");
        shadowOf(Looper.getMainLooper()).idle();
        // Joins every DegradeService log message into one string, which also serves as the failure
        // message.
        String lost = String.valueOf(ShadowLog.getLogsForTag("DegradeService").stream().map(l -> l.msg).toList());
        assertTrue(lost, lost.contains("/app/nowhere") && lost.contains("/nogroup/page"));
        // Neither path started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void callDialogDialsTheNumber() {
        clickProfileMenu("联系客服");
        Intent intent = nextStarted();
        CallDialogActivity activity = Robolectric.buildActivity(CallDialogActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the service number as its message.
        assertEquals("400 000 0000", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dial intent is started from the dialog's activity, so it is read from that
        // activity's queue.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI keeps the number's spaces as shown.
        assertEquals(Uri.parse("tel:400 000 0000"), dial.getData());
        // The activity closes after dialing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callDialogCancelClosesWithoutDialing() {
        CallDialogActivity activity = Robolectric.buildActivity(CallDialogActivity.class).setup().get();
        // Built with no intent; the negative button only closes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pushAliasResultReachesTagAliasReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        // Mimics the push SDK's broadcast aimed at this app's package, carrying an alias operation
        // and a tag list.
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("operation", "alias").putExtra("alias", "13800000000")
                .putStringArrayListExtra("tags", new ArrayList<>(Arrays.asList("vip")));
        app.sendBroadcast(intent);
        // Idling the main looper delivers the queued broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        String logged = String.valueOf(ShadowLog.getLogsForTag("TagAliasReceiver").stream().map(l -> l.msg).toList());
        // The receiver logs the alias in the form alias='…'.
        assertTrue(logged, logged.contains("alias='13800000000'"));
    }
}
