package com.sensetime.senseid.sdk.ocr.common.app;

import com.sensetime.senseid.sdk.ocr.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): forwards the camera's frames to the CameraActivity.
 */
public class CameraListener implements CameraUtil.OnCameraListener {
    private final CameraActivity activity;

    public CameraListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraDataFetched(byte[] data, Size dataSize) {
        activity.onCameraDataFetched(data, dataSize);
    }
}
