package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): the scan's result callbacks.
 */
public interface OnBankCardScanListener {
    void onError(String requestId, ResultCode resultCode);

    void onSuccess(String requestId, BankCardInfo bankCardInfo);

    void onOnlineCheckBegin();
}
