// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file, false))) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
