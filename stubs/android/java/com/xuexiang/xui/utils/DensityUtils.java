// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
