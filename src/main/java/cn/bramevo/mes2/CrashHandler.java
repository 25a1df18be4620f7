/*
 * Becomes the JVM default uncaught-exception handler and builds a text crash report: a timestamp,
 * app and device details, then the stack traces. It logs the report and asks the application to
 * shut down. The handler that was installed before it is used only when there is no throwable to
 * report.
 */
package cn.bramevo.mes2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import cn.aj.library.base.BApplication;
import cn.bramevo.mes2.util.DateFormatManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    BApplication application;
    private Thread.UncaughtExceptionHandler mDefaultHandler;


    private CrashHandler(BApplication application) {
        this.application = application;
        // Captures the handler that was in place before init replaces it, so a crash can still be
        // passed on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void init(BApplication application) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so in every other case the
        // previous handler is never called.
        if (!handleException(thread, ex)) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private boolean handleException(Thread thread, Throwable ex) {
        if (ex == null) {
            return false;
        }
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // Uses a per-thread formatter from DateFormatManager, because the crashing thread can be
        // any thread.
        pw.print("\n" + DateFormatManager.simpleDateFormatThreadLocal2.get().format(new Date()) + "\n");
        dumpPhoneInfo(pw);
        ex.printStackTrace(pw);
        // Walks the cause chain, printing each cause in turn until getCause returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = sw.toString();
        Log.e(TAG, result);
        // Any exception thrown during shutdown is swallowed, so the crash still counts as handled.
        try {
            dealBug(result);
        } catch (Exception e) {
        }
        return true;
    }

    private void dealBug(String message) {
        if (application != null) {
            // When the application is App, onDestroy kills the process.
            application.onDestroy(true);
        }
    }


    private void dumpPhoneInfo(PrintWriter pw) {
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            pw.print("App Version:");
            pw.print(pi.versionName);
            pw.print('_');
            pw.println(pi.versionCode);
            pw.print("OS Version:");
            pw.print(Build.VERSION.RELEASE);
            pw.print('_');
            pw.println(Build.VERSION.SDK_INT);
            pw.print("Vendor:");
            pw.println(Build.MANUFACTURER);
            pw.print("Model:");
            pw.println(Build.MODEL);
            pw.print("CPU ABI:");
            pw.println(Build.CPU_ABI);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
