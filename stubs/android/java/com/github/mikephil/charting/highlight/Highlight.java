// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.highlight;

/**
 * 被高亮（选中）的数据点
 */
public class Highlight {
}
