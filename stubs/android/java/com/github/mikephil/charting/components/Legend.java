// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * 图例
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public void setForm(LegendForm form) {
    }
}
