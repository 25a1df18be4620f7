/*
 * A defect phenomenon with an id and a name, and the name is its spinner label. toString is not
 * overridden, so it keeps Object's default.
 */
package cn.bramevo.mes2.bean;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 缺陷现象
 */
public class DefectPhenomBean implements ISpinnerLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String spinnerLabel() {
        return name;
    }
}
