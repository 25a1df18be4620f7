// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.file;

import java.io.File;

/**
 * 文件读写工具
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * 把字节数组写入文件（覆盖），父目录不存在时创建
     *
     * @return 是否写入成功
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        return cn.aj.library.utils.FileUtils.saveFile(bytes, new File(filePath));
    }
}
