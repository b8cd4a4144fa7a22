/*
 * Runs a camera screen that reads a bank card and hands the recognized fields back to the calling
 * activity as its result. onCreate checks permissions and builds the UI. It then copies the model
 * and license files into FILES_PATH, initializes BankCardApi with mListener, and only after that
 * sets up the camera. Each preview frame reaches onCameraDataFetched, which passes it to
 * BankCardApi.inputScanImage along with the overlay's card rectangle. The listener's success and
 * error callbacks both call finish, so one launch yields at most one scan result.
 */
package com.sensetime.sample.common.bankcard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

import java.io.File;

/**
 *  Scan bankcard information
 */
public class BankCardActivity extends CommonBankCardActivity {
    /**
     * Passed to BankCardApi.init together with the copied license and model paths.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    private OnBankCardScanListener mListener = new OnBankCardScanListener() {
        @Override
        public void onError(String requestId, ResultCode errorCode) {
            // convertResultCode turns the SDK error into this activity's int result code, and any
            // code it has no case for becomes RESULT_CANCELED.
            setResult(convertResultCode(errorCode));
            finish();
        }

        @Override
        public void onSuccess(String requestId, BankCardInfo bankCardInfo) {
            // A null card info skips setResult, so the caller gets RESULT_CANCELED unless a result
            // was set earlier.
            if (bankCardInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_card_number", bankCardInfo.getCardNumber());
                intent.putExtra("extra_bank_name", bankCardInfo.getBankName());
                intent.putExtra("extra_bank_id", bankCardInfo.getBankId());
                intent.putExtra("extra_card_name", bankCardInfo.getCardName());
                intent.putExtra("extra_card_type", bankCardInfo.getCardType());
                if (bankCardInfo.getResultImage() != null) {
                    // The image is saved under a fixed name in the cache directory, so each scan
                    // overwrites the last one and only the file path travels in the Intent.
                    String imagePath = new File(getCacheDir(), "bankcard.jpg").getAbsolutePath();
                    ImageUtil.saveBitmapToFile(bankCardInfo.getResultImage(), imagePath);
                    intent.putExtra("extra_card_result_image", imagePath);
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            // Views must be changed on the UI thread, so the spinner is shown through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without both permissions the activity returns RESULT_CODE_NO_PERMISSIONS (2) before any
        // layout or SDK setup, and the return skips the rest of onCreate.
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setResult(RESULT_CODE_NO_PERMISSIONS);
            finish();
            return;
        }

        setContentView(R.layout.activity_bankcard);

        View btnBack = findViewById(R.id.img_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 1 = vertical card, 2 (default) = horizontal card
        int cardOrientation = getIntent().getIntExtra("extra_card_orientation", 2);
        OverlayView overlayView = (OverlayView) findViewById(R.id.overlay);
        // Only the value 1 selects a vertical card, so any other value, a missing extra included,
        // gets the horizontal overlay.
        overlayView.setIsVerticalCard(cardOrientation == 1);
        // Kept so that onCameraDataFetched can read the current card rectangle for every frame.
        mOverlayView = overlayView;

        mLoadingView = findViewById(R.id.pb_loading);

        // The directory must exist before the asset copies below write into it.
        File file = new File(FILES_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 要保证每次安装时能同步assets中的model和license文件，所以每次都拷贝一次
        FileUtil.copyAssetsToFile(getApplicationContext(),
                "M_Ocr_Bankcard_Mobile_1.1.0.model",
                FILES_PATH + "M_Ocr_Bankcard_Mobile_1.1.0.model");
        FileUtil.copyAssetsToFile(getApplicationContext(),
                "SenseID_OCR.lic",
                FILES_PATH + "SenseID_OCR.lic");
        // Takes the paths the copies above just wrote, so it has to run after them.
        BankCardApi.init(FILES_PATH + "SenseID_OCR.lic",
                FILES_PATH + "M_Ocr_Bankcard_Mobile_1.1.0.model",
                API_KEY, API_SECRET, mListener);

        // Opens the back camera (false) with no preferred preview size (null) and fits the preview
        // to the screen size.
        initCameraView(R.id.camera_preview, false, null, getScreenSize());
    }

    @Override
    public void onCameraDataFetched(byte[] data, Size dataSize) {
        // getCameraOrientation gives 0 if no camera was set up.
        BankCardApi.inputScanImage(getApplicationContext(), data, dataSize, mOverlayView.getCardRect(),
                getCameraOrientation(), getScreenSize());
    }
}
