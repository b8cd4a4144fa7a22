/*
 * Holder whose constructor sets five card strings and a result bitmap once; each getter returns
 * one as stored.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.graphics.Bitmap;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served; its licence cannot be had here): what a scan reads off a card.
 */
public class BankCardInfo {
    private final String cardNumber;
    private final String bankName;
    private final String bankId;
    private final String cardName;
    private final String cardType;
    private final Bitmap resultImage;

    public BankCardInfo(String cardNumber, String bankName, String bankId, String cardName, String cardType,
                        Bitmap resultImage) {
        this.cardNumber = cardNumber;
        this.bankName = bankName;
        this.bankId = bankId;
        this.cardName = cardName;
        this.cardType = cardType;
        this.resultImage = resultImage;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public Bitmap getResultImage() {
        return resultImage;
    }
}
