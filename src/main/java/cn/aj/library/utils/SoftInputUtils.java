/*
 * Hides, shows or toggles the soft keyboard through the system InputMethodManager, taking the
 * window token from a different source per method: an Activity's focused view, a given EditText,
 * or an Activity's decor view. The private constructor throws, so the class is used only through
 * its static methods.
 */
package cn.aj.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {

    private SoftInputUtils() {
        // Throwing also blocks instantiation through reflection.
        throw new AssertionError();
    }

    /**
     * 关闭键盘事件
     *
     * @param activity 上下文，不能为空
     */
    public static boolean closeSoftInput(Activity activity) {
        InputMethodManager method = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (method != null && view != null) {
            // With no focused view there is no window token, so nothing is hidden and false is
            // returned.
            view.clearFocus();
            // Returns the manager's report of whether the hide request took effect.
            return method.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * 隐藏视图和清楚焦点
     *
     * @param view 输入框
     */
    public static void closeSoftInput(EditText view) {
        if (view != null) {
            InputMethodManager method = (InputMethodManager) view.getContext()
                    .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (method != null)
                method.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Focus is cleared after hiding here, the reverse of the Activity variant.
            view.clearFocus();
        }
    }

    /**
     * 切换键盘显示状态
     * @param context 上下文
     */
    public static void toggleSoftKeyboard(Context context) {
        InputMethodManager method = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes no show flags and HIDE_NOT_ALWAYS as hide flags.
        method.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     */
    public static void closeSoftInput2(Context context) {
        InputMethodManager method = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A context that is not an Activity yields a null token.
        View decor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        method.hideSoftInputFromWindow(decor != null ? decor.getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开键盘事件
     *
     * @param context 上下文
     * @param view    输入的键盘EditText
     */
    public static void setEditFocusable(Context context, EditText view) {
        view.setFocusableInTouchMode(true);
        // Focus is requested first so showSoftInput has a focused view to attach to.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService("input_method");
        inputMethodManager.showSoftInput(view, 0);
        // Places the cursor after the existing text.
        view.setSelection(view.getText().length());
    }
}
