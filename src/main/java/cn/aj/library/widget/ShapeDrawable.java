/*
 * Builds rounded-rectangle GradientDrawable backgrounds through a fluent Builder whose setters
 * only record values and return the builder. create() then applies them to a fresh ShapeDrawable:
 * fill and stroke only when their color is non-zero, the per-corner radii always, and a uniform
 * radius last when one was set. Stroke width and the uniform radius are converted from dp using
 * the application context, while per-corner radii are passed through unchanged.
 */
package cn.aj.library.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.aj.library.base.BApplication;
import cn.aj.library.utils.DimensUtils;

public class ShapeDrawable extends GradientDrawable {

    public static class Builder {
        private float mCornerRadius = 0f;
        private int mStrokeWidth = 0;
        private int mStrokeColor;
        private int mSolidColor;
        /**
         * Two entries per corner (x and y radius) in GradientDrawable's order: top-left,
         * top-right, bottom-right, bottom-left; all zeros give square corners.
         */
        private float[] radius = new float[8];

        public Builder() {

        }

        public ShapeDrawable create() {
            ShapeDrawable bgdDrawable = new ShapeDrawable();
            if (mSolidColor != 0) {
                bgdDrawable.setColor(mSolidColor);
            }
            if (mStrokeColor != 0) {
                bgdDrawable.setStroke(mStrokeWidth, mStrokeColor);
            }
            bgdDrawable.setCornerRadii(radius);
            if (mCornerRadius != 0) {
                bgdDrawable.setCornerRadius(mCornerRadius);
            }
            return bgdDrawable;
        }

        public Builder setStroke(int width, String color) {
            this.mStrokeWidth = (int) DimensUtils.dp2px(BApplication.getApplication(), width);
            this.mStrokeColor = Color.parseColor(color);
            return this;
        }

        public Builder setCornerRadius(float tl, float tr, float br, float bl) {
            // Each corner value fills both its x and y slot, e.g. (8, 8, 0, 0) gives
            // {8,8,8,8,0,0,0,0}, rounding only the top edge.
            radius[1] = radius[0] = tl;
            radius[3] = radius[2] = tr;
            radius[5] = radius[4] = br;
            radius[7] = radius[6] = bl;
            return this;
        }

        public Builder setStroke(int width, int color) {
            this.mStrokeWidth = (int) DimensUtils.dp2px(BApplication.getApplication(), width);
            this.mStrokeColor = color;
            return this;
        }

        public Builder setSolid(String color) {
            this.mSolidColor = Color.parseColor(color);
            return this;
        }

        public Builder setSolid(int color) {
            this.mSolidColor = color;
            return this;
        }

        public Builder setCornerRadius(int numi) {
            this.mCornerRadius = DimensUtils.dp2px(BApplication.getApplication(), numi);
            return this;
        }
    }

}
