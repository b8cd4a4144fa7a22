package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): the licence check stays in force. No licence can be had here, so init
 * always refuses through the listener's error path (no licence file: STID_E_LICENSE_FILE_NOT_FOUND; any
 * file: STID_E_LICENSE_INVALID, since no key to validate it exists) and frames are never read.
 */
public final class BankCardApi {
    private BankCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnBankCardScanListener scanListener) {
        ResultCode refusal = licensePath == null || !new File(licensePath).isFile()
                ? ResultCode.STID_E_LICENSE_FILE_NOT_FOUND : ResultCode.STID_E_LICENSE_INVALID;
        scanListener.onError(null, refusal);
    }

    public static void inputScanImage(Context context, byte[] image, Size imageSize, Rect cardRect,
                                      int orientation, Size screenSize) {
        // never initialised: the frame is not read
    }
}
