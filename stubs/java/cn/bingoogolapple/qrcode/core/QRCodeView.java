// 代替 BGAQRCode-zbar 的 cn.bingoogolapple.qrcode.core.QRCodeView（未由仓库提供的库），只含本项目调用的成员；
// 不画扫描框，识别交给子类（ZBarView）。
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * 扫码 View：打开后置摄像头（Robolectric 下是它的 Camera 替身），预览显示在内部的 SurfaceView 上；
 * 识别开启时把每一帧预览（NV21）交给 processData，识别出文字后停止识别，并在主线程回调 Delegate。
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    public interface Delegate {
        /** 识别出二维码的文字 */
        void onScanQRCodeSuccess(String result);

        /** 打开摄像头出错 */
        void onScanQRCodeOpenCameraError();

        /** 环境明暗变化（本替身不检测，不回调） */
        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    protected Camera mCamera;
    private Camera.Size previewSize;
    private boolean surfaceReady;
    private boolean spotAble;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** 打开后置摄像头并接收预览帧；没有后置摄像头或打开失败时回调 onScanQRCodeOpenCameraError */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int id = 0; id < Camera.getNumberOfCameras() && mCamera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera = Camera.open(id);
                }
            }
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        previewSize = mCamera.getParameters().getPreviewSize();
        mCamera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !surfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** 开始识别（本替身不画扫描框） */
    public void startSpotAndShowRect() {
        spotAble = true;
    }

    public void stopSpot() {
        spotAble = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotAble || data == null || previewSize == null) {
            return;
        }
        // Decoding runs here, inside the preview callback, unlike BGAQRCode, which hands each
        // frame to a background task.
        String result = processData(data, previewSize.width, previewSize.height);
        if (result == null) {
            return;
        }
        // 一次识别出结果即停止识别，要继续时重新 startSpot
        spotAble = false;
        handler.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    /**
     * 识别一帧 NV21 预览数据
     *
     * @return 二维码的文字；没有识别出时为 null
     */
    protected abstract String processData(byte[] data, int width, int height);
}
