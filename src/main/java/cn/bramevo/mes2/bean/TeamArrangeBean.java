/*
 * A team arrangement result that only wraps its list of group entries, read through getGroups.
 */
package cn.bramevo.mes2.bean;

import java.util.List;

/**
 * 排班，含班组
 */
public class TeamArrangeBean {
    private List<TeamArrangeItemBean> groups;

    public List<TeamArrangeItemBean> getGroups() {
        return groups;
    }
}
