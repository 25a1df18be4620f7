// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 二维码图片解析：读入图片，交给 zxing 解码。
 */
public final class QRCodeAnalyzeUtils {

    private QRCodeAnalyzeUtils() {
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 解析图片文件中的二维码
     *
     * @param path     图片路径
     * @param callback 解析结果回调
     */
    public static void analyze(String path, AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String text = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
            } catch (NotFoundException e) {
                // 图中没有可识别的二维码
            }
        }
        if (callback == null) {
            return;
        }
        if (text != null) {
            callback.onAnalyzeSuccess(bitmap, text);
        } else {
            callback.onAnalyzeFailed();
        }
    }
}
