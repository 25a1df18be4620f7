// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.imageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;

/**
 * 图片加载（使用 Glide，缓存策略只有 ALL）
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, Object path, LoadOption option) {
        RequestOptions options = new RequestOptions()
                .placeholder(option.getPlaceholder())
                .error(option.getPlaceholder())
                .override(option.getWidth(), option.getHeight())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView).load(path).apply(options).into(imageView);
    }
}
