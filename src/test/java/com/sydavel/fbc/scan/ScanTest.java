/*
 * Drives the scan-to-confirm flow of a precheck through real activities under Robolectric, with
 * the backend test double started once per class and per-test state reset in setUp and tearDown.
 * confirmationOf builds ScanActivity, and showCode Base64-encodes an apply number. showText then
 * pulls the Camera out of the scan view and feeds it one synthetic NV21 preview frame built by
 * nv21. The Intent that the scan screen starts is replayed to build OnlineYushenActivity, where
 * requestCode clicks the get-code button and reads the issued code back from FbcStore. The tests
 * cover a successful confirmation, an empty or wrong code, and QR content that names no precheck
 * or is not Base64.
 */
package com.sydavel.fbc.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.home.ui.OnlineYushenActivity;
import com.sydavel.fbc.home.ui.ScanActivity;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.UserUtils;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.web.H5ManagerActivity;
import com.zalvinia.common_lib.util.SpUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * 扫码确认预审：扫描页的摄像头收到预审二维码的一帧，打开确认页，用后台替身发出的验证码确认。
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** 种子里的预审单（张伟，手机 13800138000，无授权页） */
    private static final String APPLY_NO = "YS20240601001";
    /**
     * Used both to log in and as the key under which the SMS code is read back in requestCode.
     */
    private static final String PHONE = "13800138000";

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, so each test relies on setUp and tearDown to clear the store,
        // user data and shared state.
        Backend.start();
    }

    @Before
    public void setUp() {
        // The store is reset first, so preCheckConfirmations starts empty and the size check of 1
        // in the success test counts only this test's submit.
        FbcStore.reset();
        UserUtils.clearUserData();
        // Clears the saved yushen_code_time value so a timestamp left by an earlier test cannot
        // carry into this one.
        SpUtils.remove("yushen_code_time");
        // 后台替身的预审接口要求登录
        Backend.logIn(PHONE);
        // 手机的后置摄像头
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered under id 0 before any ScanActivity is set up, so the scan view has a
        // back-facing camera to open; showText later reads that opened Camera.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void scannedPrecheckIsConfirmedWithTheSmsCode() throws Exception {
        OnlineYushenActivity confirm = confirmationOf(APPLY_NO);
        // These values come from the seeded precheck that APPLY_NO names, so they show that the
        // scanned apply number reached the confirmation screen intact.
        assertEquals("张伟", ((LRTextView) confirm.findViewById(R.id.customer_name)).getRightText());
        assertEquals("6228481234567890123", ((LRTextView) confirm.findViewById(R.id.bank_card_no)).getRightText());
        assertEquals("中国农业银行", ((LRTextView) confirm.findViewById(R.id.bank_name)).getRightText());
        assertEquals(PHONE, ((LRTextView) confirm.findViewById(R.id.mobile)).getRightText());

        // 协议链接在网页里打开
        TextView protocols = confirm.findViewById(R.id.tv_protocals);
        ClickableSpan[] links = ((Spanned) protocols.getText()).getSpans(0, protocols.length(), ClickableSpan.class);
        // Exactly two protocol links are expected, and the first one opens the credit protocol
        // page.
        assertEquals(2, links.length);
        links[0].onClick(protocols);
        // getNextStartedActivity removes the recorded Intent, so it is read once and reused for
        // both the assertions and building the web page.
        Intent web = shadowOf(confirm).getNextStartedActivity();
        assertEquals(H5ManagerActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/web/protocol-credit.html"));
        // 按类名打开的网页走 CarDetailWebActivity 的代码：注入的 url 在 mWebView 里加载
        WebView page = Robolectric.buildActivity(H5ManagerActivity.class, web).setup().get().findViewById(R.id.mWebView);
        // Building the page from that same Intent shows that the url extra travels through to what
        // the WebView actually loads.
        assertEquals(web.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());

        String code = requestCode(confirm);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) confirm.findViewById(R.id.cb_yushen_protocal)).setChecked(true);
        confirm.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous, so the activity finishing is the signal that the backend
        // reply arrived before the toast and store are checked.
        Backend.await(confirm::isFinishing);
        assertEquals("预审信息已确认", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> confirmed = FbcStore.preCheckConfirmations();
        assertEquals(1, confirmed.size());
        assertEquals(APPLY_NO, confirmed.get(0).get("applyNo"));
    }

    @Test
    public void emptyOrWrongCodeConfirmsNothing() throws Exception {
        OnlineYushenActivity confirm = confirmationOf(APPLY_NO);
        String code = requestCode(confirm);
        EditText etCode = confirm.findViewById(R.id.et_code);
        ((CheckBox) confirm.findViewById(R.id.cb_yushen_protocal)).setChecked(true);
        // 空验证码：提交按钮不可点，什么也不发
        assertEquals("", etCode.getText().toString());
        // The checkbox is already ticked here, so the disabled button is caused only by the empty
        // code field.
        assertFalse(confirm.findViewById(R.id.btn_submit).isEnabled());

        // 错误的验证码：显示后台的消息，页面留着
        etCode.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(confirm.findViewById(R.id.btn_submit).isEnabled());
        confirm.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        // The rejected submit leaves no confirmation recorded and the page still open.
        assertTrue(FbcStore.preCheckConfirmations().isEmpty());
    }

    @Test
    public void codeThatNamesNoPrecheckShowsAMessage() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // An apply number with no seeded precheck, so the lookup fails and the scan screen closes
        // with a message instead of opening confirmation.
        showCode(scan, "YS19990101999");
        Backend.await(scan::isFinishing);
        assertEquals("未查询到该预审信息", ShadowToast.getTextOfLatestToast());
        // 不是预审码的普通二维码（一个网址，不是 Base64）
        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        showText(other, "https://example.com/?id=1");
        Backend.await(other::isFinishing);
        assertEquals("无效的二维码，请重新扫码", ShadowToast.getTextOfLatestToast());
        // Neither failed scan started another activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 扫描页识别出 applyNo 的二维码，打开确认页 */
    private static OnlineYushenActivity confirmationOf(String applyNo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        showCode(scan, applyNo);
        // A one-element array lets the lambda store the Intent, because captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        // The Intent is stored at the moment it is found, because getNextStartedActivity consumes
        // it and a second call would return null.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The scan screen finishes itself once it has launched the confirmation screen.
        assertTrue(scan.isFinishing());
        assertEquals(OnlineYushenActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(OnlineYushenActivity.class, next[0]).setup().get();
    }

    /** 点"获取验证码"，等后台替身发出验证码 */
    private static String requestCode(OnlineYushenActivity confirm) {
        confirm.findViewById(R.id.tb_get_code).performClick();
        String[] code = new String[1];
        // Uses the same array capture to return the first non-null code found in FbcStore for
        // PHONE.
        Backend.await(() -> (code[0] = FbcStore.lastSmsCode(PHONE, 2)) != null);
        return code[0];
    }

    /** 把预审二维码（内容是 applyNo 的 Base64）放到扫描页摄像头前 */
    private static void showCode(ScanActivity scan, String applyNo) throws Exception {
        // NO_WRAP keeps the output on a single line with no trailing newline, so the QR content is
        // exactly the Base64 text; for example, "abc" becomes "YWJj".
        showText(scan, Base64.encodeToString(applyNo.getBytes("UTF-8"), Base64.NO_WRAP));
    }

    /** 把内容为 text 的二维码放到扫描页摄像头前：一帧 NV21 预览交给摄像头的预览回调 */
    private static void showText(ScanActivity scan, String text) throws Exception {
        // mCamera is a private field of the library's QRCodeView, so it is read by reflection from
        // the view with id zbarView.
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.zbarView));
        // The frame is sized from the camera's own preview size, so its dimensions match what the
        // preview callback expects to decode.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(text, size.width, size.height));
    }

    /** 白底黑码的二维码图片，转成 NV21（亮度平面 + 中性色度） */
    private static byte[] nv21(String text, int width, int height) throws Exception {
        // A square code of side height, centred horizontally: for a 640x480 preview the matrix is
        // 480 square and left = (640 - 480) / 2 = 80.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The white fill provides the light background and quiet zone around the dark modules.
        bitmap.eraseColor(Color.WHITE);
        int left = (width - matrix.getWidth()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(left + x, y, Color.BLACK);
                }
            }
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // NV21 holds width*height luma bytes followed by width*height/2 bytes of interleaved
        // chroma; a 640x480 frame is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Integer luma with weights 0.299/0.587/0.114: white gives 255, which is stored as
            // byte -1, and black gives 0.
            frame[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        // Setting every chroma byte to 128 means no colour, so the decoder sees a pure grayscale
        // image.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }
}
