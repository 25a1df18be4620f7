/*
 * A callback that receives a view's new and previous scroll offsets.
 */
package cn.aj.library.widget;

import android.view.View;

/**
 * 
 * 滚动监听器
 * 
 *
 */
public interface OnScrollListener {

    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
