// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.logs;

import android.util.Log;

/**
 * XUI 日志
 */
public final class UILog {
    private static final String TAG = "[XUI]";

    private UILog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
