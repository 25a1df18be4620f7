// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.file;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 应用的磁盘缓存目录：外部缓存目录可用时用它，否则用内部缓存目录
     */
    public static String getDiskCacheDir() {
        Context context = XUtil.getContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /**
     * 磁盘缓存目录下的子目录
     */
    public static String getDiskCacheDir(String dirName) {
        return getDiskCacheDir() + File.separator + dirName;
    }
}
