// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls.
package me.jessyan.autosize.internal;

/**
 * 标记接口：实现它的页面不做屏幕适配
 */
public interface CancelAdapt {
}
