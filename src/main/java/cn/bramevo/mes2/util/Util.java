/*
 * Path helper that returns the last path segment with its final extension removed.
 */
package cn.bramevo.mes2.util;

import android.text.TextUtils;

import java.io.File;

public class Util {
    /**
     * "/a/b/c.txt" gives "c", "c.txt" gives "c", and "/a.b/c" gives "c", because a dot before the
     * last separator is ignored; null or empty gives "".
     */
    public static String getFileNameNoExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";

        int extenPosi = filePath.lastIndexOf('.');
        int filePosi = filePath.lastIndexOf(File.separator);
        if (filePosi == -1) {
            return (extenPosi != -1 ? filePath.substring(0, extenPosi) : filePath);
        }
        if ((extenPosi != -1) && (filePosi <= extenPosi)) {
            return filePath.substring(filePosi + 1, extenPosi);
        }
        return filePath.substring(filePosi + 1);
    }
}
