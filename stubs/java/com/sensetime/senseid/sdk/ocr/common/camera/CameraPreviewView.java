package com.sensetime.senseid.sdk.ocr.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): the surface the camera preview is shown on.
 */
public class CameraPreviewView extends SurfaceView {
    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
