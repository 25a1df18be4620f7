/*
 * Holds a project's three string fields behind getters and supplies post1 as the label a spinner
 * displays for it.
 */
package cn.bramevo.mes2.bean;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

public class ProjectBean implements ISpinnerLabel {
    private String bukrs;
    private String pspId;
    private String post1;

    public String getBukrs() {
        return bukrs;
    }

    public String getPspId() {
        return pspId;
    }

    public String getPost1() {
        return post1;
    }

    @Override
    public String spinnerLabel() {
        // Nothing in this class assigns post1, so the label is null unless it is set elsewhere.
        return post1;
    }
}
