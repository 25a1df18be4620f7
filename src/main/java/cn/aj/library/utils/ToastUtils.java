/*
 * Shows short, centered toasts using a context stored by init, which must run before show or
 * showToast. One shared toast is cancelled and recreated for each message. A repeat of the last
 * message within one second of its display is dropped.
 */
package cn.aj.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    protected static Toast toast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static Context sContext;

    private ToastUtils() {
        throw new RuntimeException("ToastUtils cannot be initialized!");
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static void show(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(msg);
            toast.show();
            oldMsg = msg;
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            //  相同消息在1秒内不重复显示
            if (msg.equals(oldMsg)) {
                // For example, "Saved" shown at 1000 ms and requested again at 1500 ms is skipped,
                // since 500 < 1000. At 2100 ms it shows again.
                if (twoTime - oneTime < 1000L) {
                    return;
                }
            } else {
                oldMsg = msg;
            }

            toast.cancel();
            toast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(msg);
            toast.show();
            // Updated only when a toast actually appears, so skipped calls never extend the
            // one-second window.
            oneTime = twoTime;
        }
    }

    public static void showToast(int resId) {
        // Resolves the string through the stored context, so a null context from a missing init
        // fails here.
        show(sContext.getString(resId));
    }
}
