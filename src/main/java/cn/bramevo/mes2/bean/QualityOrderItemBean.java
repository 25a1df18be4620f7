/*
 * One inspection-request row for a list adapter, read through getters; only qualityCode can be
 * changed after the object is created. It is Serializable, so it can travel in an Intent or
 * Bundle. The quality order's setSelectedInfo reads its request time, material, supplier and
 * quality time.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class QualityOrderItemBean implements MultiItemEntity, Serializable {
    // Id
    private String id;
    // 请检单号
    private String intoPleaseCheckCode;
    // 物料编码
    private String materialCode;
    // 物料名称
    private String materialName;
    // 批次号
    private String batchNumber;
    // 批次类型
    private int batchType;
    // 批次入厂编码
    private String batchIntoCodes;
    // 是否所有请检单完成质检并且同步
    private int allState;
    // 是否所有详情质检完成
    private int allProcessState;
    // 单位
    private String unit;
    // 报检数量汇总
    private String invoiceSum;
    // 请检人编号
    private String pleaseCheckId;
    // 请检人名称
    private String pleaseCheckName;
    // 请检时间
    private String pleaseCheckTime;
    // 质检模板编码
    private String templateCode;
    // 质检单号
    private String qualityCode;
    // 质检人名称
    private String qualityName;
    // 质检日期
    private String qualityTime;
    // 供应商编号
    private String supplierCode;
    // 供应商名称
    private String supplierName;
    // 请检单状态 0.待质检 1.已质检 2.已同步 3.已仲裁 4.仲裁已同步
    private int batchIntoState;

    public String getId() {
        return id;
    }

    public String getIntoPleaseCheckCode() {
        return intoPleaseCheckCode;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    /**
     * Attaching a non-empty quality order code here makes waitAssay return false.
     */
    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getInvoiceSum() {
        return invoiceSum;
    }

    public String getUnit() {
        return unit;
    }

    public int getBatchIntoState() {
        return batchIntoState;
    }

    /**
     * True while qualityCode is null or empty, meaning no quality order exists for this request
     * yet.
     */
    public boolean waitAssay() {
        return TextUtils.isEmpty(qualityCode);
    }

    /**
     * Maps batchIntoState 0 to 4 to its status label. Any other value keeps the "-" default, so
     * for example 7 yields "-".
     */
    public String getItemState() {
        // 单个请检单状态
        String state = "-";
        switch (batchIntoState) {
            // 待质检
            case 0:
                state = "待质检";
                break;
            // 已质检
            case 1:
                state = "已质检";
                break;
            // 已同步
            case 2:
                state = "已同步";
                break;
            // 已仲裁
            case 3:
                state = "已仲裁";
                break;
            // 仲裁已同步
            case 4:
                state = "仲裁已同步";
                break;
            default:
                break;
        }
        return state;
    }

    public int getBatchType() {
        return batchType;
    }

    /**
     * Only the value 1 means all requests are inspected and synchronized; 0 or any other number
     * gives false.
     */
    public boolean allSynchronized() {
        return allState == 1;
    }

    /**
     * Only 1 means every detail has been inspected.
     */
    public boolean getAllProcessState() {
        return allProcessState == 1;
    }

    public String getPleaseCheckId() {
        return pleaseCheckId;
    }

    public String getPleaseCheckName() {
        return pleaseCheckName;
    }

    public String getPleaseCheckTime() {
        return pleaseCheckTime;
    }

    public String getQualityName() {
        return qualityName;
    }

    public String getQualityTime() {
        return qualityTime;
    }

    public String getBatchIntoCodes() {
        return batchIntoCodes;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Always 0, so the adapter uses a single view type for these rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
