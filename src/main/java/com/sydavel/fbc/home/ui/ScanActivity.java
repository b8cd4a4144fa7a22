/*
 * Camera QR scanner that turns a scanned code into a pre-check request. The camera runs between
 * onStart and onStop. On a hit, the code text is Base64-decoded and passed to the presenter's
 * loadScanInfo, and recognition is stopped. The presenter answers through showScanInfo or
 * showFailure, and both close the screen. showScanInfo saves the result as JSON under "scanInfo",
 * then either routes to the auth URL or opens /app/precheckConfirm with the data under
 * "preCheckData".
 */
package com.sydavel.fbc.home.ui;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zalvinia.common_lib.util.JsonUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.util.SpUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.net.OkhttpConfig;
import com.sydavel.fbc.profile.contract.ScanContract;
import com.sydavel.fbc.profile.presenter.ScanPresenter;
import com.sydavel.fbc.utils.ARouterUtils;

@Route(path = "/app/scan")
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, ScanContract.View {
    @BindView(R.id.zbarView)
    ZBarView mZbarView;

    @Override
    protected BasePresenter createPresenter() {
        return createScanPresenter();
    }

    protected ScanPresenter createScanPresenter() {
        return new ScanPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("扫码确认");
        mZbarView.setDelegate(this);
    }

    @Override
    public void showScanInfo(ScanInfo scanInfo) {
        // Saved before routing, whichever branch follows.
        SpUtils.putValue("scanInfo", JsonUtils.toJson(scanInfo));
        // A non-empty auth URL takes precedence. OnlineYushenActivity is opened only when
        // that URL is null or empty.
        if (!TextUtils.isEmpty(scanInfo.getAuthInfoUrl())) {
            ARouterUtils.route(scanInfo.getAuthInfoUrl());
        } else {
            // The "preCheckData" key is the one OnlineYushenActivity's injector parses back into
            // its scanInfo field.
            ARouter.getInstance().build("/app/precheckConfirm").withObject("preCheckData", scanInfo).navigation();
        }
        // Both branches close the scanner.
        finish();
    }

    @Override
    public void showFailure(int code, String message) {
        // An I/O failure (timeout and the like) shows a fixed message in place of the one passed in.
        if (code == OkhttpConfig.HTTP_IO_ERROR) {
            ToastUtils.show("连接超时，请重新扫码");
        } else {
            ToastUtils.show(message);
        }
        // Whatever message is shown, the scanner closes afterwards.
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate takes milliseconds, so this is a 200 ms buzz.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The QR code carries Base64-encoded text; any other code is reported as a failed scan
        String text;
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad input. The decoded
            // bytes become a String in the platform default charset.
            text = new String(Base64.decode(result, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            // Code 0 routes the invalid-code message through the same toast-and-finish path as a
            // presenter failure.
            showFailure(0, "无效的二维码，请重新扫码");
            return;
        }
        // Recognition stops before the request so that the same code is not decoded again while it
        // loads.
        mZbarView.stopSpot();
        ((ScanContract.Presenter) presenter).loadScanInfo(text);
        LogUtil.d(tag, "result :" + text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZbarView.startCamera();
        // Recognition and the scan rectangle are started only after the camera opens.
        mZbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop, each time the screen leaves view.
        mZbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets ZBarView release its own resources before the activity is destroyed.
        mZbarView.onDestroy();
        super.onDestroy();
    }

    /**
     * Left empty, so a camera-open error shows nothing to the user.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * Left empty, so messages the presenter sends this way are not shown.
     */
    @Override
    public void showMessage(String message) {
    }
}
