/*
 * Makes the status bar transparent with content drawn beneath it, and shifts a title view down by
 * the status bar height so the bar does not cover it.
 */
package cn.aj.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下方
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would put a system tint over the bar, so it is cleared and the
        // transparent color set below shows instead; that color only applies with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 给标题栏加上状态栏高度的顶部内边距
     */
    public static void setTitlePadding(View view) {
        int statusBarHeight = getStatusBarHeight(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows, so the area below the padding keeps its size;
        // wrap_content and match_parent are negative and left alone. Each call adds the status bar
        // height again.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(View view) {
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; when it is absent the result is 0 and
        // nothing changes.
        return resourceId > 0 ? view.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
