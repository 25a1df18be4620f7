/*
 * Mutable, serializable row for one received material line. Its fields are filled from domain
 * beans through setEquipment, setPropertyInfo, setMaterial and setWbs, and the counts are set as
 * strings. setMaterial resets the received and approval counts. Call order therefore matters:
 * quantities entered before a material is chosen are lost when setMaterial runs.
 */
package cn.bramevo.mes2.ui.material.receive;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.PropertyBean;
import cn.bramevo.mes2.bean.SapMaterialBean;
import cn.bramevo.mes2.bean.WbsBean;

import java.io.Serializable;

/**
 * 物资提交实体
 */

public class MaterialEntry implements Serializable {
    /**
     * These two start as empty strings, not null, so getEquipment returns "" before any equipment
     * has been set.
     */
    private String equipment = "", equipmentCode = "";//装备型号
    private String assetName, assetCode;

    private String material, wbsElement, stockLocation, stockLocationName,
            available, unit, unitPrice, receivedCount, approvalCount, alreadyReturnCount, returnCount; //物料编码,领用数量,审批数量

    private String reserved1, reserved;//reserved1 WBS元素编码 reserved 物料编码

    public String getEquipment() {
        return equipment;
    }

    /**
     * A null bean clears all four equipment and asset fields to "". This keeps a previous device's
     * asset from lingering on the row.
     */
    public void setEquipment(DeviceInfoBean deviceInfoBean) {
        if (deviceInfoBean != null) {
            this.equipment = deviceInfoBean.getName();
            this.equipmentCode = deviceInfoBean.getCode();
            this.assetName = deviceInfoBean.getPropertyName();
            this.assetCode = deviceInfoBean.getPropertyCode();
        } else {
            this.equipment = "";
            this.equipmentCode = "";
            this.assetName = "";
            this.assetCode = "";
        }
    }

    /**
     * This overwrites only the asset fields that setEquipment may have filled, and leaves
     * equipment untouched. A null bean throws, because there is no null check here.
     */
    public void setPropertyInfo(PropertyBean propertyBean) {
        this.assetName = propertyBean.getPropertyName();
        this.assetCode = propertyBean.getMainPropertyCode();
    }

    /**
     * The material code is kept in reserved. The received and approval counts are nulled so
     * quantities typed for a previous material do not carry over to the new one.
     */
    public void setMaterial(SapMaterialBean material) {
        this.reserved = material.getMaterialCode();
        this.material = material.getMaterial();
        this.stockLocation = material.getStockLocationCode();
        this.stockLocationName = material.getStockLocationName();
        this.available = material.getStock();
        this.unit = material.getUnit();
        this.unitPrice = material.getPrice();
        this.receivedCount = null;
        this.approvalCount = null;
    }

    /**
     * The WBS name is kept for display and the WBS id is stored in reserved1.
     */
    public void setWbs(WbsBean wbsBean) {
        this.wbsElement = wbsBean.getWbsName();
        this.reserved1 = wbsBean.getWbsId();
    }


    public String getPropertyName() {
        return assetName;
    }

    public String getMaterial() {
        return material;
    }

    public String getWbsElement() {
        return wbsElement;
    }

    /**
     * This returns the location name, not the code stored in stockLocation.
     */
    public String getStockLocation() {
        return stockLocationName;
    }

    public String getAvailable() {
        return available;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * 获取领取数量
     */
    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    /**
     * 获取批准数量
     */
    public String getApprovalCount() {
        return approvalCount;
    }

    public void setApprovalCount(String approvalCount) {
        this.approvalCount = approvalCount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * 获取归还数量
     */
    public String getAlreadyReturnCount() {
        // A null or empty value yields "0", so a row with nothing returned yet shows "0" instead
        // of blank.
        if (TextUtils.isEmpty(alreadyReturnCount)) {
            return "0";
        }
        return alreadyReturnCount;
    }

    public void setAlreadyReturnCount(String alreadyReturnCount) {
        this.alreadyReturnCount = alreadyReturnCount;
    }

    /**
     * 获取退库数量
     */
    public String getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(String returnCount) {
        this.returnCount = returnCount;
    }
}
