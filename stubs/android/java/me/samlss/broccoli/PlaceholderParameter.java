// Stand-in for Broccoli (me.samlss.broccoli), written from the app's calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;

/**
 * 一个 View 的占位参数：占位时 View 的背景换成 drawable（没有则用 colorRes 的颜色）
 */
public class PlaceholderParameter {

    private View view;
    private Drawable drawable;
    private int colorRes;

    private PlaceholderParameter() {
    }

    View getView() {
        return view;
    }

    Drawable getDrawable() {
        return drawable;
    }

    int getColorRes() {
        return colorRes;
    }

    public static class Builder {
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        public Builder() {
        }

        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            parameter.colorRes = colorRes;
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
