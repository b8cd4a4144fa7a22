/*
 * setPreviewView opens the first camera facing the requested way, records its orientation and
 * preview size, and starts preview on the view's surface; each frame goes to the current listener,
 * if any, until releaseCamera stops and frees it.
 */
package com.sensetime.senseid.sdk.ocr.common.camera;

import android.hardware.Camera;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.IOException;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): opens the device camera (Robolectric's camera stands in for it),
 * shows its preview on a CameraPreviewView and hands each preview frame to the listener.
 */
public class CameraUtil {
    public interface OnCameraListener {
        void onCameraDataFetched(byte[] data, Size dataSize);
    }

    private Camera camera;
    private boolean usingFrontCamera;
    private int cameraOrientation;
    private Size previewSize;
    private OnCameraListener listener;

    public void setPreviewView(CameraPreviewView view, boolean useFrontCamera, Size preferredSize, Size screenSize,
                               int rotation) {
        usingFrontCamera = useFrontCamera;
        int facing = useFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                camera = Camera.open(id);
                cameraOrientation = info.orientation;
                break;
            }
        }
        if (camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        try {
            camera.setPreviewDisplay(view.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback((data, cam) -> {
            if (listener != null) {
                listener.onCameraDataFetched(data, previewSize);
            }
        });
        camera.startPreview();
    }

    public void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isUsingFrontCamera() {
        return usingFrontCamera;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public Size getPreviewSize() {
        return previewSize;
    }
}
