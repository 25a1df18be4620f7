// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * 图表的描述文字
 */
public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
