// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * 可预览的图片信息
 */
public interface IPreviewInfo extends Parcelable {

    /**
     * @return 图片地址
     */
    String getUrl();

    /**
     * @return 图片在屏幕上的区域（可为 null）
     */
    Rect getBounds();

    /**
     * @return 视频地址（没有则为 null）
     */
    String getVideoUrl();
}
