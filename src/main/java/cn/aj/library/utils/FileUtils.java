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

    private FileUtils() {
        throw new AssertionError();
    }

    /**
     * 应用缓存目录下的子目录（优先外部缓存），不存在时创建
     */
    public static String getCachePath(Context context, String dirName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 公共目录的路径（以分隔符结尾），如 Environment.DIRECTORY_DCIM
     */
    public static String getPath(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把数据写入文件
     *
     * @return 是否成功
     */
    public static boolean saveFile(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "saveFile failed: " + e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
