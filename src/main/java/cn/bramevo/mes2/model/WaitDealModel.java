/*
 * Plain holder for one pending item: an int item type plus a defect bean and a periodic work order
 * bean, each read and written only through its getter and setter.
 */
package cn.bramevo.mes2.model;

import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.PeriodicWorkExecuteBean;

/**
 * 待处理事项model
 */
public class WaitDealModel {
    /**
     * No check here links this value to which of the two beans is set.
     */
    private int itemType;//数据类型
    private FormListItemBean defect;//设备缺陷
    private PeriodicWorkExecuteBean periodic;//周期工单

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public FormListItemBean getDefect() {
        return defect;
    }

    public void setDefect(FormListItemBean defect) {
        this.defect = defect;
    }

    public PeriodicWorkExecuteBean getPeriodic() {
        return periodic;
    }

    public void setPeriodic(PeriodicWorkExecuteBean periodic) {
        this.periodic = periodic;
    }
}
