/*
 * Settings screen: it shows the app version and the cache size, and lets the user check for
 * updates, clear the cache or log out. Each action is handed to a SettingContract presenter, and
 * the View callbacks below display what comes back. initView asks for the version and the cache
 * size once. A click on the version row leads to showUpdate, which opens one of two update dialogs
 * depending on whether the update is forced. Clicks arrive through the generated binding, which
 * calls onViewClicked.
 */
package com.sydavel.fbc.profile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.ActivityUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.AppUpdateBean;
import com.sydavel.fbc.profile.contract.SettingContract;
import com.sydavel.fbc.profile.presenter.SettingPresenter;
import com.sydavel.fbc.service.AppUpdateService;
import com.sydavel.fbc.utils.UserUtils;
import com.sydavel.fbc.view.ForceUpdateDialog;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/app/setting")
public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.iv_setting_cache)
    ImageView ivSettingCache;
    @BindView(R.id.rl_setting_clear_cache)
    RelativeLayout rlSettingClearCache;
    @BindView(R.id.rl_setting_version)
    RelativeLayout rlSettingVersion;
    @BindView(R.id.tv_setting_cache)
    TextView tvSettingCache;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;

    /**
     * Delegates to newPresenter so a subclass can supply another presenter. Every cast to
     * SettingContract.Presenter in this class assumes the returned object implements that
     * interface.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SettingContract.Presenter newPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("设置");
        ((SettingContract.Presenter) presenter).getVersion();
        ((SettingContract.Presenter) presenter).getCacheSize();
        // The logout entry appears only for a logged-in user. GONE also removes the entry's space
        // from the layout.
        tvSettingLogout.setVisibility(UserUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLogoutSuccess() {
        finish();
    }

    @Override
    public void showVersion(String version) {
        tvSettingVersion.setText(version);
    }

    @Override
    public void showCacheSize(String cacheSize) {
        tvSettingCache.setText(cacheSize);
        // Only the exact string "0.00MB" counts as an empty cache: the icon is hidden and the row
        // stops taking clicks, so the clear dialog cannot open. "12.34MB" leaves the icon shown
        // and the row clickable.
        ivSettingCache.setVisibility("0.00MB".equals(cacheSize) ? View.GONE : View.VISIBLE);
        rlSettingClearCache.setClickable(!"0.00MB".equals(cacheSize));
    }

    @Override
    public void showUpdate(AppUpdateBean updateBean) {
        //1 最新版本
        if (updateBean.getIsLatestVersion() == 1) {
            // If the current version is already the latest, a toast is shown and no dialog opens.
            ToastUtils.show("当前已是最新版本");
            return;
        }
        //是否强制更新（0:否; 1:是;）
        switch (updateBean.getIsForceUpdate()) {
            // isForceUpdate is a string: "0" opens the optional dialog, "1" opens the forced one,
            // and any other non-null value shows nothing.
            case "0":
                showUpdateDialog(updateBean);
                break;
            case "1":
                showForceUpdateDialog(updateBean);
                break;
            default:
                break;
        }
    }

    /**
     * Optional update: the single "更新" button starts AppUpdateService with the download link in
     * the "url" extra, then closes the dialog.
     */
    public void showUpdateDialog(AppUpdateBean updateInfo) {
        String versionName = updateInfo.getVersionName();
        final String url = updateInfo.getDownLoadLink();
        String updateDesc = updateInfo.getUpdateDesc();
        final SCDialog dialog = new SCDialog(this);
        dialog.showDialog("发现新版本 v" + versionName, updateDesc,
                "更新", (d, which) -> {
                    Intent intent = new Intent(this, AppUpdateService.class);
                    intent.putExtra("url", url);
                    startService(intent);

                    dialog.dismissDialog();
                });
    }

    /**
     * Forced update: the user can only pick "更新", which opens a ForceUpdateDialog for the link and
     * closes this dialog, or "退出", which exits the whole app through ActivityUtils.
     */
    public void showForceUpdateDialog(AppUpdateBean updateInfo) {
        String versionName = updateInfo.getVersionName();
        final String url = updateInfo.getDownLoadLink();
        String updateDesc = updateInfo.getUpdateDesc();
        final SCDialog dialog = new SCDialog(this);
        dialog.showTwoButtonDialog("发现新版本 v" + versionName, updateDesc,
                "更新", (d, which) -> {
                    ForceUpdateDialog updateDialog = new ForceUpdateDialog(this, url);
                    updateDialog.show();

                    dialog.dismissDialog();
                }, "退出", (d, which) -> {
                    ActivityUtils.exitApp();
                });
    }

    /**
     * The presenter clears the cache only after the user confirms here.
     */
    private void showClearCacheDialog() {
        SCDialog dialog = new SCDialog(this);
        dialog.showDialog("提示", "是否确认清除缓存和图片缓存？", "确定", (d, which) -> {
            ((SettingContract.Presenter) presenter).clearCache();
            dialog.dismissDialog();
        });
    }

    /**
     * One handler serves all three clickable views and picks the action by view id.
     */
    @OnClick({R.id.rl_setting_version, R.id.rl_setting_clear_cache, R.id.tv_setting_logout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_setting_version) {
            ((SettingContract.Presenter) presenter).checkUpdate();
        } else if (id == R.id.rl_setting_clear_cache) {
            showClearCacheDialog();
        } else if (id == R.id.tv_setting_logout) {
            ((SettingContract.Presenter) presenter).logout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

}
