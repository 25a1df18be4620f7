package cn.aj.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.aj.library.base.BApplication;

/**
 * 尺寸工具
 */
public class DimensUtils {

    private DimensUtils() {
        throw new AssertionError();
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            context = BApplication.getApplication();
        }
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static float dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return getDisplayMetrics(null).heightPixels;
    }
}
