/*
 * Encodes a bitmap as JPEG bytes in memory at quality 100, and returns null when the bitmap is
 * null.
 */
package cn.aj.library.utils.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 工具
 */
public class BitmapUtil {

    /**
     * Bitmap 转为 JPEG 字节数组
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 100 is the top of the 0 to 100 quality scale, and JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }
}
