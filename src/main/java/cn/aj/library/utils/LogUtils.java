/*
 * Wraps android.util.Log and prefixes each tag with a fixed string. Debug and warning output are
 * only written after debug(true) has been called. Info and error output are always written, and
 * verbose calls write nothing. The remaining helpers turn the current call stack or an exception
 * chain into a string for logging.
 */
package cn.aj.library.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log 管理
 *
 */
public class LogUtils {

    /**
     * Log level of "verbose"
     */
    private static final int LEVEL_V = 0;

    /**
     * Log level of "debug", intended for developers
     */
    private static final int LEVEL_D = 1;

    /**
     * Log level of "info", it is useful for collecting information
     */
    private static final int LEVEL_I = 2;

    /**
     * Log level of "warning", meaning you should take a look, there may be
     * something wrong
     */
    private static final int LEVEL_W = 3;

    /**
     * Log level of "error", meaning something went wrong, need to fix
     */
    private static final int LEVEL_E = 4;

    private static final String Tag = "BGE-";

    /**
     * Starts as false, so d and w stay silent until debug(true) is called.
     */
    private static boolean DEBUG = false;

    /**
     * Fixed at LEVEL_D, so both level checks below pass and DEBUG alone decides.
     */
    private static final int level = LEVEL_D;

    public static void debug(boolean enable) {
        DEBUG = enable;
    }

    public static void v(String tag, Object msg) {
    }

    public static void d(String tag, Object msg) {
        if (DEBUG && level <= LEVEL_D) {
            Log.d(Tag + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        Log.i(Tag + tag, String.valueOf(msg));
    }

    /**
     * The message is preceded by the class, method and line produced by generateTag.
     */
    public static void w(String tag, Object msg) {
        if (DEBUG && level <= LEVEL_W) {
            Log.w(Tag + tag, generateTag() + "\n" + "content: "
                    + msg);
        }
    }

    public static void e(String tag, Object msg) {
        Log.e(Tag + tag, String.valueOf(msg));
    }

    /**
     * The fixed index 4 assumes a set number of frames between the log call site and this method.
     * Called from a different depth, it reports some other frame.
     */
    public static String generateTag() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String tag = "%s.%s(Line:%d)"; // 占位符
        String callerClazzName = caller.getClassName();
        // Keeps only the simple class name, e.g. "a.b.Foo" becomes "Foo".
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        return tag;
    }

    public static String getStackTrace() {
        // The array includes this method's own frame and the frames of getStackTrace itself. Each
        // frame is joined with a newline.
        StackTraceElement[] eles = Thread.currentThread().getStackTrace();
        StringBuffer sb = new StringBuffer();
        for (StackTraceElement ele : eles) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(ele.toString());
        }
        return sb.toString();
    }

    /**
     * A null exception gives an empty string. Otherwise the top-level trace is written, and then
     * each cause in the chain is printed again as its own full trace.
     */
    public static String getExceptionLog(final Exception ee) {
        final StringWriter sw = new StringWriter();
        if (ee != null) {
            final PrintWriter pw = new PrintWriter(sw);
            ee.printStackTrace(pw);
            for (Throwable throwable = ee.getCause(); throwable != null; throwable = throwable
                    .getCause()) {
                throwable.printStackTrace(pw);
            }
            pw.close();
        }
        return sw.toString();
    }
}
