package cn.aj.library.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.aj.library.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载工具
 *
 */
public final class ImageLoader {

    private ImageLoader() {
        throw new RuntimeException("ImageLoader cannot be initialized!");
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param iv
     * @param url
     */
    public static void load(Context mContext, ImageView iv, String url) {
        Glide.with(mContext)
                .load(url)
                .into(iv);

    }

    /**
     * 加载显示
     *
     * @param mContext
     * @param iv
     * @param url
     * @param progress
     */
    public static void load(Context mContext, ImageView iv, String url, float progress) {
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .thumbnail(progress)
                .into(iv);
    }


    /**
     * 加载七牛的小图（根据质量）
     *
     * @param context
     * @param mImageView
     * @param qnUrl
     * @param quilty     图片质量，值越低图片越模糊
     */
    public static void loadQNSmallPic(Context context, ImageView mImageView, String qnUrl, int quilty) {
        Glide.with(context).load(String.format("%s?imageView2/0/q/%s", qnUrl, quilty)).into(mImageView);
    }

    /**
     * 加载压缩图（质量70）
     *
     * @param context
     * @param mImageView
     * @param blurUrl    图片url
     */
    public static void loadQNSmallPic(Context context, ImageView mImageView, String blurUrl) {
        Glide.with(context).load(String.format("%s?imageView2/0/q/%s", blurUrl, 70))
                .into(mImageView);
    }

    /**
     * 图片展示，使用默认占位图
     *
     * @param mContext
     * @param iv
     * @param url
     */
    public static void loadAndDefault(Context mContext, ImageView iv, String url) {
        load(mContext, iv, url, R.drawable.default_pic);
    }

    /**
     * 默认加载的方法
     *
     * @param mContext
     * @param iv
     * @param url
     * @param placeholder 占位图片
     */
    public static void load(Context mContext, ImageView iv, String url, int placeholder) {
        Glide.with(mContext)
                .load(url)
                .placeholder(placeholder)
                .dontAnimate()
                .into(iv);
    }

    /**
     * 显示缩放满框图
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param placeholder
     */
    public static void loadCenterCrop(Context mContext, String url, ImageView imageView, int placeholder) {
        Glide.with(mContext).load(url).centerCrop().dontAnimate().placeholder(placeholder).into(imageView);
    }

    /**
     * 显示适应长或宽的居中图
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param placeholder
     */
    public static void loadFitCenter(Context mContext, String url, ImageView imageView, int placeholder) {
        Glide.with(mContext).load(url).fitCenter().dontAnimate().placeholder(placeholder).into(imageView);
    }

    /**
     * 显示适应长或宽的居中图
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void loadFitCenter(Context mContext, String url, ImageView imageView, RequestListener listener) {
        Glide.with(mContext).load(url).fitCenter().dontAnimate().listener(listener).into(imageView);
    }

    /**
     * 显示满屏的图
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void loadCenterCrop(Context mContext, String url, ImageView imageView, RequestListener listener) {
        Glide.with(mContext).load(url).centerCrop().dontAnimate().listener(listener).into(imageView);
    }

    /**
     * fitCenter and  override
     * @param mContext
     * @param url
     * @param imageView
     * @param placeholder
     * @param w
     * @param h
     */
    public static void loadFitOverride(Context mContext, String url, ImageView imageView, int placeholder, int w, int h) {
        Glide.with(mContext)
                .load(url)
                .fitCenter()
                .dontAnimate()
                .override(w, h)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * 计算图片的长宽
     *
     * @param context
     * @param url
     */
    public static int[] calePhotoSize(Context context, String url) throws ExecutionException, InterruptedException {
        int[] deviceWidthAndHeight = new int[2];
        File imgFile = Glide.with(context)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        deviceWidthAndHeight[0] = options.outWidth;
        deviceWidthAndHeight[1] = options.outHeight;
        return deviceWidthAndHeight;
    }

}
