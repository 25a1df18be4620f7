// Stand-in for XUtil (com.xuexiang.xutil), written from the app's calls.
package com.xuexiang.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
