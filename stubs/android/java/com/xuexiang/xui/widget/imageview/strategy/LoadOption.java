// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.imageview.strategy;

import android.graphics.drawable.Drawable;

/**
 * 图片加载选项
 */
public class LoadOption {
    private Drawable mPlaceholder;
    private int mWidth;
    private int mHeight;

    /**
     * 策略只有 ALL，ImageLoader 总按它缓存
     */
    public static LoadOption of(DiskCacheStrategyEnum strategy) {
        // Drops the strategy, whereas XUI's LoadOption keeps it for the loader.
        return new LoadOption();
    }

    public LoadOption setPlaceholder(Drawable placeholder) {
        mPlaceholder = placeholder;
        return this;
    }

    public LoadOption setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public Drawable getPlaceholder() {
        return mPlaceholder;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
