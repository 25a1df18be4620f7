// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 选中数据点时在点上方绘制的标记
 */
public interface IMarker {

    /**
     * 绘制前用选中的数据点刷新内容
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * 在 (posX, posY) 处绘制
     */
    void draw(Canvas canvas, float posX, float posY);
}
