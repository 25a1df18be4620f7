/*
 * A group entry in a team arrangement, with an id and a name, and the name is its spinner label.
 * PeriodicWorkBean keeps a list of these as workTeams.
 */
package cn.bramevo.mes2.bean;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 排班中的班组（班值）
 */
public class TeamArrangeItemBean implements ISpinnerLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String spinnerLabel() {
        return name;
    }
}
