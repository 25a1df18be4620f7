/*
 * Reports whether the current process is the one named after the package, and gives the app's
 * user-visible label. Both answers come from the Android system services reached through the given
 * context.
 */
package cn.aj.library.utils.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 当前是否为主进程（进程名与包名相同）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The loop below compares each process entry against this process's own pid.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Secondary processes usually carry names such as pkg:remote, so any process
                    // name other than the exact package name gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // When the process list is null or has no entry for this pid, the method falls back to
        // true and treats the process as the main one.
        return true;
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
