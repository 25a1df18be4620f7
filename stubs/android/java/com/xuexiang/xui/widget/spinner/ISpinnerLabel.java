// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner;

/**
 * 下拉框的选项：spinnerLabel() 是下拉列表里显示的文字，getText() 是选中后输入框里显示的文字
 */
public interface ISpinnerLabel {

    String spinnerLabel();

    default String getText() {
        return spinnerLabel();
    }
}
