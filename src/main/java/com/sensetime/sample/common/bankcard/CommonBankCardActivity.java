/*
 * Abstract camera screen base for card scanning. Subclasses share the storage directory for model
 * and license files, a loading view and the OverlayView that frames the card, and getScreenSize
 * reports the display size in pixels.
 */
package com.sensetime.sample.common.bankcard;

import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.common.app.CameraActivity;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

/**
 * 银行卡扫描页面基类
 */
public abstract class CommonBankCardActivity extends CameraActivity {
    /**
     * model 与 license 文件的存放目录
     */
    protected static final String FILES_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/sensetime/";

    protected View mLoadingView;
    protected OverlayView mOverlayView;

    protected Size getScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
