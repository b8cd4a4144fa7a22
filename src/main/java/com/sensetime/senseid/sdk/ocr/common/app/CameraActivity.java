/*
 * Base for camera activities. It owns one CameraUtil, which initCameraView creates and wires to a
 * preview view and a CameraListener, and which onDestroy releases. The accessor methods fall back
 * to false, 0 or null while that camera object does not exist. It also offers a runtime permission
 * check and maps SDK ResultCode values to int activity result codes. Subclasses call
 * initCameraView after setContentView and implement onCameraDataFetched to receive frame bytes
 * with their size.
 */
package com.sensetime.senseid.sdk.ocr.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensetime.senseid.sdk.ocr.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.ocr.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

/**
 * Camera Activity Base Class
 */
public abstract class CameraActivity extends Activity {
    /**
     * These are the int codes subclasses hand to setResult. All are 2 or more, so they never clash
     * with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_SERVER = 14;
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    public static final int RESULT_CODE_FARCLOSE_INVALID = 21;
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 22;

    /**
     * Codes for failures of the license or model files.
     */
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_TIMEOUT = 9;

    /**
     * Codes for failed detection and for face conditions.
     */
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_FACE_COVERED = 19;

    /**
     * Stays null until initCameraView runs, and each accessor below checks for that.
     */
    private CameraUtil cameraUtil = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released at destroy, not at pause, since only onCreate opens the camera: a screen left
        // and returned to keeps its preview. The field is null when initCameraView was never
        // called. The listener is cleared before releasing so no frame callback reaches a
        // released camera.
        if (cameraUtil != null) {
            cameraUtil.setOnCameraListener(null);
            cameraUtil.releaseCamera();
        }
    }

    protected void initCameraView(int previewViewId, boolean useFrontCamera,
                                  Size previewPreferredSize, Size screenSize) {
        cameraUtil = new CameraUtil();
        // The view is looked up in the current content view, so setContentView has to be called
        // before initCameraView.
        CameraPreviewView cameraPreviewView = findViewById(previewViewId);
        cameraUtil.setPreviewView(cameraPreviewView, useFrontCamera, previewPreferredSize,
                screenSize, getWindowManager().getDefaultDisplay().getRotation());
        cameraUtil.setOnCameraListener(new CameraListener(this));
    }

    protected boolean isUsingFrontCamera() {
        // Returns false while no camera has been set up.
        return cameraUtil != null && cameraUtil.isUsingFrontCamera();
    }

    protected boolean checkPermission(String... permissions) {
        // Returns true for a null or empty array and on versions below Android 6.0, where
        // permissions are granted at install time. Otherwise it stops at the first denied one, so
        // CAMERA granted with storage denied returns false.
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    protected int convertResultCode(ResultCode errorType) {
        // Stays RESULT_CANCELED for any value the switch does not list.
        int result = RESULT_CANCELED;
        // A null errorType throws NullPointerException at this switch. Any ResultCode without a
        // case returns RESULT_CANCELED, so the caller never reads it as RESULT_OK.
        // ERROR_DETECT_FAIL and ERROR_CHECK_CONFIG_FAIL both map to RESULT_CODE_DETECT_FAIL.
        switch (errorType) {
            case STID_E_CALL_API_IN_WRONG_STATE:
                result = RESULT_CODE_WRONG_STATE;
                break;
            case STID_E_LICENSE_EXPIRE:
                result = RESULT_CODE_LICENSE_EXPIRE;
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                result = RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case STID_E_LICENSE_INVALID:
                result = RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case STID_E_MODEL_INVALID:
                result = RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                result = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case STID_E_API_KEY_INVALID:
                result = RESULT_CODE_ERROR_API_KEY_SECRET;
                break;
            case STID_E_MODEL_EXPIRE:
                result = RESULT_CODE_MODEL_EXPIRE;
                break;
            case ERROR_DETECT_FAIL:
            case ERROR_CHECK_CONFIG_FAIL:
                result = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_SERVER_ACCESS:
                result = RESULT_CODE_SERVER;
                break;
            case STID_E_TIMEOUT:
                result = RESULT_CODE_TIMEOUT;
                break;
            case ERROR_FACE_STATE:
                result = RESULT_CODE_FACE_STATE;
                break;
            case STID_E_LICENSE_VERSION_MISMATCH:
                result = RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                result = RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            case ERROR_FACE_COVERED:
                result = RESULT_CODE_FACE_COVERED;
                break;
            case STID_E_SERVER_TIMEOUT:
                result = RESULT_CODE_NETWORK_TIMEOUT;
                break;
            case STID_E_FARCLOSE_INVALID:
                result = RESULT_CODE_FARCLOSE_INVALID;
                break;
            case STID_E_INVALID_ARGUMENTS:
                result = RESULT_CODE_INVALID_ARGUMENTS;
                break;
        }
        return result;
    }

    protected int getCameraOrientation() {
        // Returns 0 while no camera exists, and callers pass this value on as the frame
        // orientation.
        if (null == cameraUtil) {
            return 0;
        }
        return cameraUtil.getCameraOrientation();
    }

    protected Size getPreviewSize() {
        // Callers must handle null, which is returned until initCameraView has run.
        if (null == cameraUtil) {
            return null;
        }
        return cameraUtil.getPreviewSize();
    }

    /**
     * Subclasses implement this to receive one preview frame's raw bytes and the frame's width and
     * height.
     */
    public abstract void onCameraDataFetched(byte[] data, Size dataSize);
}
