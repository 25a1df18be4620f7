/*
 * Application entry point that wires app-wide services at startup. Only the main process installs
 * the crash handler, initialises the app manager, DialogX and xUtils, and records the static
 * instance. Push and Bugly start only once the "first_install" flag is false; otherwise
 * initThirdSdk must be called later.
 */
package cn.bramevo.mes2;

import cn.aj.library.AppManager;
import cn.aj.library.base.BApplication;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.utils.system.AppUtil;
import cn.bramevo.mes2.push.PushManager;

import com.kongzue.dialogx.DialogX;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.x;

public class App extends BApplication {
    private static App mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppUtil.isMainProcess(this)) {
            CrashHandler.init(this);
            AppManager.getInstance().init(this);
            DialogX.init(this);
            x.Ext.init(this);
            mApplication = this;
        }

        // The default is true, so when no flag is stored the third-party SDKs are skipped. This
        // check runs in every process, not just the main one.
        if (!SPUtils.getBoolean("first_install", true)) {
            initThirdSdk();
        }
    }

   public void initThirdSdk() {
        PushManager.getInstance(this).init();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Returns null before onCreate runs and in any non-main process.
     */
    public static App getInstance() {
        return mApplication;
    }

    @Override
    public void onDestroy(boolean cancel) {
        super.onDestroy(cancel);
        // Kills the process after the base shutdown, so nothing runs past this point.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
