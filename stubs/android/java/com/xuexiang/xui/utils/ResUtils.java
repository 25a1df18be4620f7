// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源工具。app 没有调用 XUI.init，所以全局 Context 取自当前进程的 Application。
 */
public final class ResUtils {
    private static Context sContext;

    private ResUtils() {
    }

    private static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    sContext = (Application) app;
                }
            } catch (Exception e) {
                throw new IllegalStateException("无法获取 Application Context", e);
            }
        }
        if (sContext == null) {
            throw new IllegalStateException("无法获取 Application Context");
        }
        return sContext;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
