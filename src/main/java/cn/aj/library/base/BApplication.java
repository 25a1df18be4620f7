/*
 * Keeps a static reference to the running Application for utilities such as SPUtils and
 * DimensUtils, and sets up ToastUtils when the process starts.
 */
package cn.aj.library.base;

import android.app.Application;

import cn.aj.library.AppManager;
import cn.aj.library.utils.ToastUtils;

/**
 * 基础Application，持有全局Context供工具类使用
 */
public class BApplication extends Application {

    private static BApplication sApplication;

    public static BApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ToastUtils.init; until onCreate has run, getApplication returns null.
        sApplication = this;
        ToastUtils.init(this);
    }

    /**
     * 退出应用
     *
     * @param cancel 是否关闭所有界面
     */
    public void onDestroy(boolean cancel) {
        // This is not a framework callback; app code calls it, and with cancel false it does
        // nothing.
        if (cancel) {
            AppManager.getInstance().finishAllActivity();
        }
    }
}
