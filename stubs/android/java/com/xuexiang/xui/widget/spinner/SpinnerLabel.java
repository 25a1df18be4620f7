// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner;

/**
 * 只有文字的下拉选项
 */
public class SpinnerLabel implements ISpinnerLabel {
    private final String mLabel;

    public SpinnerLabel(String label) {
        mLabel = label;
    }

    @Override
    public String spinnerLabel() {
        return mLabel;
    }
}
