/*
 * Holds one material line of the receiving form as display strings, filled from beans rather than
 * field by field.
 */
package cn.bramevo.mes2.ui.material;

import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.bean.WbsBean;

public class MaterialEntry {

    // 返回
    private String equipment;
    // 选择
    private String material;
    /**
     * wbsElement, stockLocation, available, unit and unitPrice have no setters of their own and
     * change only through setWbs or setMaterial.
     */
    private String wbsElement;
    private String stockLocation;
    // 仅展示
    private String available;
    private String unit;
    private String unitPrice;
    private String receivedCount;
    // 审批时有的
    private String approvalCount;

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * Overwrites all five material-derived fields together. A null bean throws
     * NullPointerException on the first getter, before any field changes.
     */
    public void setMaterial(MaterialBean material) {
        this.material = material.getMaktx();
        this.stockLocation = material.getLgort();
        this.available = material.getPrlab();
        this.unit = material.getMeins();
        this.unitPrice = material.getVerpr();
    }

    /**
     * Only the text from getPost1 is kept, not the WbsBean itself.
     */
    public void setWbs(WbsBean wbs) {
        this.wbsElement = wbs.getPost1();
    }

    public String getMaterial() {
        return material;
    }

    public String getWbsElement() {
        return wbsElement;
    }

    public String getStockLocation() {
        return stockLocation;
    }

    public String getAvailable() {
        return available;
    }

    public String getUnit() {
        return unit;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    /**
     * Counts stay raw strings; nothing here checks that they are numeric or within the available
     * amount.
     */
    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getApprovalCount() {
        return approvalCount;
    }

    public void setApprovalCount(String approvalCount) {
        this.approvalCount = approvalCount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }
}
