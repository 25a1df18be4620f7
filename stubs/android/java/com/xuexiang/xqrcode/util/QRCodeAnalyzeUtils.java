// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

/**
 * 二维码图片解析。
 * 这个替代实现不带二维码解码器，所以 analyze 总是回调 onAnalyzeFailed()。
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
        if (callback != null) {
            callback.onAnalyzeFailed();
        }
    }
}
