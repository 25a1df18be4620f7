// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.data;

/**
 * 日期工具
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 当前时间的毫秒值
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
