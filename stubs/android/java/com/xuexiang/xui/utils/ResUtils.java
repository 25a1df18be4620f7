// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.aj.library.base.BApplication;

/**
 * 资源工具。app 没有调用 XUI.init，所以全局 Context 取 app 的 Application。
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BApplication.getApplication(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
