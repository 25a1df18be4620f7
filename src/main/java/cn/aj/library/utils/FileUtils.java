/*
 * File helpers that find and create an app cache subdirectory or a shared public directory, and
 * that write a byte array to a file.
 */
package cn.aj.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 应用缓存目录下的子目录（优先外部缓存），不存在时创建
     */
    public static String getCachePath(Context context, String dirName) {
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        // The result of mkdirs is ignored; the path is returned whether or not the directory could
        // be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 公共目录的路径（以分隔符结尾），如 Environment.DIRECTORY_DCIM，不存在时创建
     */
    public static String getPath(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        // Unlike getCachePath, this path ends with a separator, so a file name can be appended
        // directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把数据写入文件
     *
     * @return 是否成功
     */
    public static boolean saveFile(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        // Any existing file is overwritten; a missing parent directory throws
        // FileNotFoundException, which is an IOException, so the method returns false.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "saveFile failed: " + e);
            return false;
        }
    }
}
