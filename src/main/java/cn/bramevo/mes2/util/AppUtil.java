/*
 * Builds file paths in the disk cache for pictures and writes raw picture bytes there, naming each
 * file after the current time in milliseconds plus a suffix.
 */
package cn.bramevo.mes2.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.file.FileIOUtils;
import com.xuexiang.xutil.file.FileUtils;

import java.io.File;

public class AppUtil {

    public static final String JPEG = ".jpeg";

    /**
     * 把拍照数据保存成图片文件
     *
     * @param data 图片数据
     */
    public static String handleOnPictureTaken(byte[] data) {

        // The suffix defaults to JPEG.
        return handleOnPictureTaken(data,JPEG);

    }

    /**
     * 把拍照数据保存成图片文件
     *
     * @param data 图片数据
     */
    public static String handleOnPictureTaken(byte[] data,String suffix) {

        // Two calls in the same millisecond with the same suffix build the same path, so the later
        // write lands in the same file.
        String savePath = FileUtils.getDiskCacheDir() + "/images/"
                + DateUtils.getNowMills() + suffix;

        // An empty string, not null, signals a failed write.
        if (!FileIOUtils.writeFileFromBytesByStream(savePath, data)) {
            return "";
        }else{
            return savePath;
        }

    }



    public static void previewPicture(Fragment fragment, String showPath, View clickView ){
    }

    /**
     * Only builds a path under the images cache folder; nothing is written.
     */
    public static String getImageSavePath(){
        return FileUtils.getDiskCacheDir("images") + File.separator  + DateUtils.getNowMills() + JPEG;
    }

}
