// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil;

import android.content.Context;

import cn.aj.library.base.BApplication;

/**
 * 工具类使用的全局 Context：app 没有调用 XUtil.init，取 app 的 Application
 */
public final class XUtil {

    private XUtil() {
    }

    public static Context getContext() {
        return BApplication.getApplication();
    }
}
