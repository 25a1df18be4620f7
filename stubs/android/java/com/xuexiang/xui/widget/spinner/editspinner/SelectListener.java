// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner.editspinner;

/**
 * EditSpinner 选项监听
 */
public interface SelectListener<T> {

    /**
     * 选中了一项；clear() 时以 (null, -1) 回调
     */
    void select(T item, int position);

    /**
     * 用户打开下拉列表但还没有选项时回调，用来加载选项
     */
    default void preLoadData() {
    }
}
