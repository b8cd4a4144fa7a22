/*
 * Runs the main screen. A bottom navigation bar switches among three lazily created fragments, and
 * a location permission request feeds its result to the home fragment. An update check picks a
 * forced or optional update dialog, and a double back press exits. A receiver for the TOKENOUT
 * action is registered in initView and unregistered in onDestroy. Fragments are found by the tags
 * home, product and profile, which both the tab switcher and the location callback rely on.
 */
package com.sydavel.fbc.main.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.BindView;

import com.zalvinia.common_lib.util.ActivityUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.util.StatusBarUtil;
import com.zalvinia.common_lib.util.ToastUtils;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.global.BindUmengFragmentActivity;
import com.sydavel.fbc.global.LocationManager;
import com.sydavel.fbc.global.RuntimeRationale;
import com.sydavel.fbc.home.ui.HomeFragment;
import com.sydavel.fbc.lookcar.LookCarFragment;
import com.sydavel.fbc.main.contract.MainContract;
import com.sydavel.fbc.main.presenter.MainPresenter;
import com.sydavel.fbc.profile.ProfileFragment;
import com.sydavel.fbc.receiver.TokenOutReceiver;
import com.sydavel.fbc.service.AppUpdateService;
import com.sydavel.fbc.view.BottomNavigationViewEx;
import com.sydavel.fbc.view.ForceUpdateDialog;
import com.sydavel.fbc.view.PermissonDialog;
import com.yanzhenjie.permission.AndPermission;

@BindUmengFragmentActivity
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        MainContract.View {
    @BindView(R.id.bnv_main)
    BottomNavigationViewEx bnvMain;
    /**
     * Set in initView; every fragment lookup and transaction goes through it.
     */
    private FragmentManager fragmentManager;
    /**
     * firstBackTime, secondBackTime and exitPending together drive the double-press exit in
     * onBackPressed.
     */
    private long firstBackTime;
    private long secondBackTime;
    /**
     * True means the next back press starts a new exit attempt rather than finishing.
     */
    private boolean exitPending = true;
    private TokenOutReceiver tokenOutReceiver;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MainContract.Presenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired if
        // either moves.
        IntentFilter intentFilter = new IntentFilter("com.sydavel.action.TOKENOUT");
        tokenOutReceiver = new TokenOutReceiver();
        registerReceiver(tokenOutReceiver, intentFilter);
        StatusBarUtil.setStatusBar(this);
        fragmentManager = getSupportFragmentManager();
        bnvMain.enableShiftingMode(false);
        bnvMain.enableItemShiftingMode(false);
        bnvMain.enableAnimation(false);
        // State saving is disabled on the bar, so its selection is not restored from saved view
        // state.
        bnvMain.setSaveEnabled(false);
        bnvMain.setOnNavigationItemSelectedListener(this);
        bnvMain.setCurrentItem(0);
        requestLocationPermission();
        ((MainContract.Presenter) presenter).checkUpdate();
    }

    private void requestLocationPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    // Location tracking starts only once coarse location is granted; on denial the
                    // screen keeps running without it.
                    LocationManager.getInstance().initLocation();
                    LocationManager.getInstance().setLocationListener(new LocationManager.LocationListener() {
                        @Override
                        public void onLocationSuccess(String code) {
                            // The code goes to whichever fragment holds the home tag, and that
                            // fragment exists only after the home tab has been selected at least
                            // once.
                            LogUtil.d("MainActivity", "city:" + code);
                            ((HomeFragment) fragmentManager.findFragmentByTag("home")).setLocationId(code);
                        }

                        @Override
                        public void onLocationFailed(int code, String info) {
                            LogUtil.d("MainActivity", "code:" + code + "\ninfo:" + info);
                        }
                    });
                })
                .onDenied(permissions -> {
                    ToastUtils.show(R.string.failed_to_obtain_location_permission);
                    // When the permission has been permanently denied, a dialog is shown in
                    // addition to the toast, since a runtime request can no longer prompt the
                    // user.
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        new PermissonDialog(context, permissions).show();
                    }
                })
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("MainActivity", "timestamp:" + System.currentTimeMillis());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Hides every tab fragment that exists, then shows or creates only the selected one, so
        // fragments keep their state between tab switches instead of being rebuilt.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment home = fragmentManager.findFragmentByTag("home");
        Fragment product = fragmentManager.findFragmentByTag("product");
        Fragment profile = fragmentManager.findFragmentByTag("profile");
        if (home != null)
            transaction.hide(home);
        if (product != null)
            transaction.hide(product);
        if (profile != null)
            transaction.hide(profile);
        switch (item.getItemId()) {
            case R.id.tab_home:
                // The first selection of a tab creates its fragment under a fixed tag; later
                // selections reuse it through that tag.
                if (home == null)
                    transaction.add(R.id.fl_container, new HomeFragment(), "home");
                else
                    transaction.show(home);
                break;
            case R.id.tab_car:
                if (product == null)
                    transaction.add(R.id.fl_container, new LookCarFragment(), "product");
                else
                    transaction.show(product);
                break;
            case R.id.tab_profile:
                if (profile == null)
                    transaction.add(R.id.fl_container, new ProfileFragment(), "profile");
                else
                    transaction.show(profile);
                break;
            default:
                break;
        }
        transaction.commit();
        // Returning true marks the tapped item as selected. For an unknown id, all fragments stay
        // hidden.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started after the permission grant.
        unregisterReceiver(tokenOutReceiver);
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 700 ms finish the screen. Presses at 0 ms and 1500 ms reset
        // exitPending and recurse, so the second press counts as a new first press, shows the tip
        // again and opens a fresh 1000 ms window.
        if (exitPending) {
            firstBackTime = System.currentTimeMillis();
            ToastUtils.show(R.string.exit_tip);
            exitPending = false;
        } else {
            secondBackTime = System.currentTimeMillis();
            if (secondBackTime - firstBackTime < 1000) {
                finish();
            } else {
                exitPending = true;
                onBackPressed();
            }
        }
    }

    /**
     * Optional update: the update button starts AppUpdateService with the download link in the url
     * extra and then closes the dialog.
     */
    public void showOptionalUpdateDialog(AppUpdateBean appUpdateBean) {
        String versionName = appUpdateBean.getVersionName();
        String downLoadLink = appUpdateBean.getDownLoadLink();
        String updateDesc = appUpdateBean.getUpdateDesc();
        SCDialog scDialog = new SCDialog(this);
        scDialog.showDialog("发现新版本 v" + versionName, updateDesc, "更新",
                (dialog, which) -> {
                    Intent intent = new Intent(this, AppUpdateService.class);
                    intent.putExtra("url", downLoadLink);
                    startService(intent);
                    scDialog.dismissDialog();
                });
    }

    /**
     * A forced update offers only update or exit. Update opens a ForceUpdateDialog with the
     * download link, and exit closes the whole app.
     */
    public void showForceUpdateDialog(AppUpdateBean appUpdateBean) {
        String versionName = appUpdateBean.getVersionName();
        String downLoadLink = appUpdateBean.getDownLoadLink();
        String updateDesc = appUpdateBean.getUpdateDesc();
        SCDialog dialog = new SCDialog(this);
        dialog.showTwoButtonDialog("发现新版本 v" + versionName, updateDesc, "更新",
                (dialog1, which) -> {
                    new ForceUpdateDialog(this, downLoadLink).show();
                    dialog.dismissDialog();
                }, "退出",
                (dialog2, which) -> {
                    ActivityUtils.exitApp();
                });
    }

    @Override
    public void showUpdate(AppUpdateBean updateBean) {
        int isLatestVersion = updateBean.getIsLatestVersion();
        String isForceUpdate = updateBean.getIsForceUpdate();
        // An isLatestVersion of 1 means no dialog at all. Otherwise isForceUpdate selects the
        // dialog: "1" is forced, "0" is optional, and any other string shows nothing.
        if (isLatestVersion == 1)
            return;
        switch (isForceUpdate) {
            case "1":
                showForceUpdateDialog(updateBean);
                break;
            case "0":
                showOptionalUpdateDialog(updateBean);
                break;
        }
    }
}
