/*
 * Extends ListDataBean typed to DefectItemBean and adds a DefectStatistics summary, which is set
 * and read separately from the list.
 */
package cn.bramevo.mes2.bean;

import cn.aj.library.bean.ListDataBean;

public class DefectBigListBean extends ListDataBean<DefectItemBean> {
    private DefectStatistics statistics;
    public void setStatistics(DefectStatistics statistics) {
        this.statistics = statistics;
    }

    public DefectStatistics getStatistics() {
        return statistics;
    }
}
