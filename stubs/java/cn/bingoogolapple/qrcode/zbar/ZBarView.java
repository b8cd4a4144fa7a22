// 代替 BGAQRCode-zbar 的 cn.bingoogolapple.qrcode.zbar.ZBarView（未由仓库提供的库）：识别用仓库提供的 ZXing core，而不是 ZBar。
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 识别预览帧中的二维码：取 NV21 数据的亮度平面，二值化后用 QRCodeReader 解码。
 */
public class ZBarView extends QRCodeView {
    private final QRCodeReader reader = new QRCodeReader();

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        // Only QR codes are read here, whereas the ZBar-based view also reads one-dimensional
        // barcodes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
