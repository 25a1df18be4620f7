/*
 * Bundles the selectable options for the receiving screen. The constructor copies any non-empty
 * cost, staff and project lists into its own lists and treats null or empty input as an empty
 * list. It also adds two fixed receive-type labels.
 */
package cn.bramevo.mes2.ui.material;

import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialInitEntry {

    private List<String> costs = new ArrayList<>();
    private List<StaffBean> staff = new ArrayList<>();
    private List<String> receiveType = new ArrayList<>();
    private List<ProjectBean> project = new ArrayList<>();

    public MaterialInitEntry(List<String> costs, List<StaffBean> staff, List<ProjectBean> project) {
        // Later changes to the caller's list are not seen here, but the getters return these
        // internal lists, which callers can modify.
        if(costs != null && costs.size() > 0) {
            this.costs.addAll(costs);
        }
        if(staff != null && staff.size() > 0) {
            this.staff.addAll(staff);
        }
        if(project != null && project.size() > 0) {
            this.project.addAll(project);
        }
        receiveType.add("备料领用");
        receiveType.add("其他领用");
    }

    public List<String> getCosts() {
        return costs;
    }

    public List<StaffBean> getStaff() {
        return staff;
    }

    public List<String> getReceiveType() {
        return receiveType;
    }

    public List<ProjectBean> getProject() {
        return project;
    }
}
