// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 工具类使用的全局 Context：可由 init 设置，否则取当前进程的 Application
 */
public final class XUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private XUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null);
                if (app instanceof Application) {
                    sContext = (Application) app;
                }
            } catch (Exception e) {
                throw new IllegalStateException("XUtil 未初始化，且无法获取 Application", e);
            }
        }
        if (sContext == null) {
            throw new IllegalStateException("XUtil 未初始化，且无法获取 Application");
        }
        return sContext;
    }
}
