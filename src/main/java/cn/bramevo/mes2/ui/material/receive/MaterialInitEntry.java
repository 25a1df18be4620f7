/*
 * Prepares the option lists for the material receiving form. It wraps cost entries as
 * SpinnerLabels, copies the staff and project lists, and builds a fixed list of four receive
 * types. The view reads these lists through the getters to fill its selectors.
 */
package cn.bramevo.mes2.ui.material.receive;

import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.StaffBean;

import com.xuexiang.xui.widget.spinner.SpinnerLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化实体
 */

public class MaterialInitEntry {
    /**
     * These labels are used as the receive-type spinner items, in this order.
     */
    public static final String SPARE_RECEIVE = "备件领用", CHEMICAL_AGENTS = "化学药剂", CONSUMABLE = "消耗物资", OTHERS_RECEIVE = "其他领用";
    private List<SpinnerLabel> costs;
    private List<StaffBean> staff;
    private List<SpinnerLabel> receiveType;//领用类型
    private List<ProjectBean> project;

    /**
     * The constructor always creates new lists, so each getter returns a non-null list even when
     * an argument is null or empty.
     */
    public MaterialInitEntry(List<String> costs, List<StaffBean> staff, List<ProjectBean> project) {
        this.costs = new ArrayList<>();
        this.staff = new ArrayList<>();
        this.receiveType = new ArrayList<>();
        this.project = new ArrayList<>();

        // Each cost string becomes one SpinnerLabel in input order. For example, two strings give
        // two labels, and null gives none.
        if (costs != null && costs.size() > 0) {
            for (String dep : costs) {
                this.costs.add(new SpinnerLabel(dep));
            }
        }
        if (staff != null && staff.size() > 0) {
            this.staff.addAll(staff);
        }
        if (project != null && project.size() > 0) {
            this.project.addAll(project);
        }
        //领用类型
        receiveType.add(new SpinnerLabel(SPARE_RECEIVE));
        receiveType.add(new SpinnerLabel(CHEMICAL_AGENTS));
        receiveType.add(new SpinnerLabel(CONSUMABLE));
        receiveType.add(new SpinnerLabel(OTHERS_RECEIVE));
    }

    public List<SpinnerLabel> getCosts() {
        return costs;
    }

    public List<StaffBean> getStaff() {
        return staff;
    }

    public List<SpinnerLabel> getReceiveType() {
        return receiveType;
    }

    public List<ProjectBean> getProject() {
        return project;
    }
}
