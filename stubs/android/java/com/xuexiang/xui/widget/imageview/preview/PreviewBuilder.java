// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.List;

/**
 * 图片预览：全屏对话框里显示点中的那张图，singleFling 时点一下关闭。
 * 进度条颜色、指示器类型不影响这个简单的预览。
 */
public final class PreviewBuilder {

    public enum IndicatorType {
        /**
         * 数字指示器
         */
        Number
    }

    private final Activity mActivity;
    private List<?> mImages;
    private int mCurrentIndex;
    private boolean mSingleFling;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T> PreviewBuilder setImgs(List<T> images) {
        mImages = images;
        return this;
    }

    public PreviewBuilder setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        return this;
    }

    public PreviewBuilder setProgressColor(int colorRes) {
        return this;
    }

    public PreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        // Only the image at the current index is shown and the rest of the list cannot be paged
        // to, unlike the library's preview, which lets the user swipe through all images.
        Object image = mImages.get(mCurrentIndex);
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundColor(Color.BLACK);
        if (mSingleFling) {
            imageView.setOnClickListener(v -> dialog.dismiss());
        }
        Glide.with(mActivity).load(image instanceof IPreviewInfo ? ((IPreviewInfo) image).getUrl() : image).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }
}
