// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.net;

import cn.aj.library.utils.NetUtil;

import com.xuexiang.xutil.XUtil;

/**
 * 网络工具
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        return NetUtil.isNetworkAvailable(XUtil.getContext());
    }
}
