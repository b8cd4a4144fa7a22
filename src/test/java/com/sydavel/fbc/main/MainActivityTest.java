/*
 * Tests MainActivity under Robolectric: switching between the fragments tagged home, product and
 * profile, the location request made at startup, the update check, and the two-press back exit.
 * The update check's outcome is controlled through FbcStore.setLatestVersion. Location is granted
 * before each test, so only the test that denies it sees the permission flow. tearDown puts the
 * stored latest version back to 2.1.0, not forced, before TestReset, so a test that raises it does
 * not change what the next test sees.
 */
package com.sydavel.fbc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.global.Constants;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.service.AppUpdateService;
import com.sydavel.fbc.view.ForceUpdateDialog;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 主页：底部三个 tab、启动时的定位权限申请与升级检查（后台替身比较请求头 app_version 与最新版本）、连按两次返回退出。
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void grantLocation() {
        // Granted before each test, so startup skips the permission request.
        // locationAskedOnStartAndDenialToasted revokes it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        // Restores the version that sameVersionShowsNoDialog expects the check to treat as
        // current.
        FbcStore.setLatestVersion("2.1.0", false);
        TestReset.reset();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 点底部导航的第 index 个 tab */
    private static void clickTab(MainActivity activity, int index) {
        ViewGroup menuView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bnv_main)).getChildAt(0);
        menuView.getChildAt(index).performClick();
        // Runs the fragment transaction started by the tab click, so visibility checks see the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start();
        assertTrue(fragment(activity, "home").isVisible());
        // The car fragment does not exist until its tab is first selected.
        assertNull(fragment(activity, "product"));

        clickTab(activity, 1);
        assertTrue(fragment(activity, "product").isVisible());
        assertFalse(fragment(activity, "home").isVisible());

        clickTab(activity, 2);
        assertTrue(fragment(activity, "profile").isVisible());
        assertFalse(fragment(activity, "product").isVisible());

        clickTab(activity, 0);
        assertTrue(fragment(activity, "home").isVisible());
        assertFalse(fragment(activity, "profile").isVisible());
    }

    /** 未授予定位权限：启动时经 AndPermission 的 PermissionActivity（须在清单里声明）申请，拒绝则提示 */
    @Test
    public void locationAskedOnStartAndDenialToasted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With checkActivities(true), Robolectric fails startActivity for intents the manifest
        // cannot resolve, so a successful start proves PermissionActivity is declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // 系统的权限对话框不在任何清单里
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The request PermissionActivity made is read from its shadow, and its requestCode is
        // reused below so the result matches that request.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Gives posted callbacks a second of looper time before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.failed_to_obtain_location_permission),
                ShadowToast.getTextOfLatestToast());
    }

    /** 后台替身的安装包不是本应用签名的：下载后被删除、提示失败，不打开安装 */
    @Test
    public void newerVersionOffersUpdateThatDownloadsFromBackend() {
        // A newer, non-forced version makes the check show an ordinary dialog titled with that
        // version.
        FbcStore.setLatestVersion("2.2.0", false);
        MainActivity activity = start();
        // The update check answers on its own schedule, so the dialog is waited for.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v2.2.0", shadowOf(dialog).getTitle().toString());

        // The positive button starts AppUpdateService with the download URL and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(Backend.start() + "/download/app.apk", service.getStringExtra("url"));
        assertFalse(dialog.isShowing());

        // Robolectric records started services without running them, so the service is created and
        // given a start command (flags 0, startId 1) by hand.
        Robolectric.buildService(AppUpdateService.class, service).create().startCommand(0, 1);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The downloaded package is not left in the save folder, and no install activity is
        // started.
        assertFalse(new File(Constants.FILE_SAVE_PATH, "dixingzhe.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        // With a forced version, the dialog cannot be cancelled, and its positive button opens
        // ForceUpdateDialog.
        FbcStore.setLatestVersion("3.0", true);
        start();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ForceUpdateDialog);
        assertTrue(shown.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        // There is no dialog to wait for here, so this subclass records the checked bean, and the
        // wait is on that.
        CheckedMainActivity activity = Robolectric.buildActivity(CheckedMainActivity.class).setup().get();
        Backend.await(() -> activity.checked != null);
        // 1 is the value the test expects when the stored latest version matches the app's
        // version.
        assertEquals(1, activity.checked.getIsLatestVersion());
        // Every dialog shown during startup is checked, so neither kind of update dialog may have
        // appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ForceUpdateDialog);
            assertFalse(d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getTitle()).contains("新版本"));
        }
    }

    /** 记下升级检查的结果，用来等待检查结束 */
    public static class CheckedMainActivity extends MainActivity {
        /**
         * Written after super.showUpdate on the same call, and null until the update check has
         * answered.
         */
        AppUpdateBean checked;

        @Override
        public void showUpdate(AppUpdateBean updateBean) {
            super.showUpdate(updateBean);
            checked = updateBean;
        }
    }

    @Test
    public void twoBackPressesWithinASecondExit() {
        MainActivity activity = start();
        // The first press only toasts and leaves the activity open.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slowSecondBackPressStartsOver() throws InterruptedException {
        MainActivity activity = start();
        activity.onBackPressed();
        // Waits 1.1 s of real time, past the one-second window, so the next press counts as a new
        // first press and toasts again.
        Thread.sleep(1100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 慢的那一次算作新的第一次
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
