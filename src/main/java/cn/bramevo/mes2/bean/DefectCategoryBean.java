/*
 * A defect category with an id and a name. Both spinnerLabel and toString return the name, so
 * spinners and adapters that use either one show the same text.
 */
package cn.bramevo.mes2.bean;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 缺陷类别
 */
public class DefectCategoryBean implements ISpinnerLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String spinnerLabel() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
