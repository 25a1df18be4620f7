// Stand-in for Broccoli (me.samlss.broccoli), written from the app's calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;

/**
 * 一个 View 的占位参数：占位时 View 的背景换成 drawable
 */
public class PlaceholderParameter {

    private View view;
    private Drawable drawable;

    private PlaceholderParameter() {
    }

    View getView() {
        return view;
    }

    Drawable getDrawable() {
        return drawable;
    }

    public static class Builder {
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        /**
         * app 总是同时给出 drawable，占位只用 drawable
         */
        public Builder setColorRes(@ColorRes int colorRes) {
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
