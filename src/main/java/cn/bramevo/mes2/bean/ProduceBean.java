/*
 * Holds one production record: its order number, a numeric state code, type, creation type,
 * modifier name, update time, form instance code and produce number. The fields are read-only
 * through getters, and getStrState turns the state code into a display label.
 */
package cn.bramevo.mes2.bean;

import java.io.Serializable;

public class ProduceBean implements Serializable {

    /**
     * 工单编号
     */
    private String orderNo;
    private int state;//状态：1.审批中    2.已审批 3.已退货 4.已驳回
    private String modifierName;
    private int type;

    private int createType;

    private String updatedAt;
    private String formInstanceCode;
    private String produceNo;

    public String getOrderNo() {
        return orderNo;
    }

    public int getState() {
        return state;
    }

    public String getModifierName() {
        return modifierName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getFormInstanceCode() {
        return formInstanceCode;
    }

    public int getCreateType() {
        return createType;
    }

    public int getType() {
        return type;
    }

    public String getProduceNo() {
        return produceNo;
    }

    /**
     * Maps state codes 1 to 4 to their labels. Any other value falls through the switch to "-",
     * including the default 0 when state was never filled.
     */
    public String getStrState() {
        switch (state) {
            case 1:
                return "审批中";
            case 2:
                return "已审批";
            case 3:
                return "已退货";
            case 4:
                return "已驳回";
        }
        return "-";
    }
}
