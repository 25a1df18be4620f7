/*
 * Holds a task's list of check items, exposed as its patrol route.
 */
package cn.bramevo.mes2.bean;

import java.util.List;

public class PatrolTaskAreaDetailBean {
    private List<PatrolTermItemBean> patrolTimingDatas;

    public List<PatrolTermItemBean> getPatrolRoute() {
        return patrolTimingDatas;
    }
}
