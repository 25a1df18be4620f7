/*
 * Modal loading dialog kept as a single static instance for the whole app. showLoadingAnimDialog
 * and dismissLoadingAnimDialog re-post themselves to the main thread when called elsewhere, then
 * create, replace or dismiss the instance held in mDialog. The content is built in code as a
 * rounded dark panel with a spinner and a caption. mDialog is cleared both by the dismiss method
 * and by each dialog's own dismiss listener.
 */
package cn.bramevo.mes2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.aj.library.utils.DimensUtils;

/**
 * 全局加载中对话框（模态），同一时间只显示一个；可在任意线程调用，显示与关闭在主线程执行
 */
public class LoadingTrAnimDialog extends Dialog {

    /**
     * Read and written only on the main thread, since both public methods move there before
     * touching it.
     */
    private static LoadingTrAnimDialog mDialog;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private LoadingTrAnimDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(activity));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> {
            // Clears the field only if it still points to this dialog, so a replaced dialog that
            // closes late cannot wipe out its successor.
            if (mDialog == LoadingTrAnimDialog.this) {
                mDialog = null;
            }
        });
    }

    private static LinearLayout createContentView(Context context) {
        int padding = dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)));

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(context, 10);
        layout.addView(textView, params);
        return layout;
    }

    private static int dp2px(Context context, float dp) {
        return (int) DimensUtils.dp2px(context, dp);
    }

    /**
     * 不在主线程时把操作交给主线程
     */
    private static boolean postToMain(Runnable action) {
        // Returns false on the main thread so the caller continues inline; otherwise the same call
        // is queued there and the caller must return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        MAIN_HANDLER.post(action);
        return true;
    }

    public static void showLoadingAnimDialog(Activity activity) {
        if (postToMain(() -> showLoadingAnimDialog(activity))) {
            return;
        }
        // A finishing or destroyed activity cannot show a new window, so nothing is created.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mDialog != null) {
            // A dialog already showing for the same activity is reused; one for another activity,
            // or one no longer showing, is dismissed and replaced.
            if (mDialog.getOwnerActivity() == activity && mDialog.isShowing()) {
                return;
            }
            dismissLoadingAnimDialog();
        }
        LoadingTrAnimDialog dialog = new LoadingTrAnimDialog(activity);
        dialog.setOwnerActivity(activity);
        mDialog = dialog;
        dialog.show();
    }

    public static void dismissLoadingAnimDialog() {
        if (postToMain(LoadingTrAnimDialog::dismissLoadingAnimDialog)) {
            return;
        }
        LoadingTrAnimDialog dialog = mDialog;
        // Cleared before any early return, so a later show never finds a stale reference even when
        // this dialog cannot be dismissed.
        mDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = dialog.getOwnerActivity();
        // Dismiss is skipped when the owner activity is destroyed; the reference was already
        // dropped above.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // 窗口已脱离
        }
    }
}
