/*
 * Converts dp to pixels using a context's display metrics, by default those of BApplication, and
 * reports the screen height in pixels.
 */
package cn.aj.library.utils;

import android.content.Context;
import android.util.TypedValue;

import cn.aj.library.base.BApplication;

/**
 * 尺寸工具
 */
public class DimensUtils {

    public static float dp2px(float dp) {
        // Needs BApplication.onCreate to have run, or getApplication is null.
        return dp2px(BApplication.getApplication(), dp);
    }

    public static float dp2px(Context context, float dp) {
        // Multiplies by the display density: 16 dp at density 2.0 gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return BApplication.getApplication().getResources().getDisplayMetrics().heightPixels;
    }
}
