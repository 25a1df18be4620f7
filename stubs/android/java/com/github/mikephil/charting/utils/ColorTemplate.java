// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * 预置配色
 */
public final class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(204, 51, 102), Color.rgb(255, 128, 0), Color.rgb(240, 200, 20),
            Color.rgb(90, 160, 40), Color.rgb(170, 100, 60)
    };

    private ColorTemplate() {
    }
}
