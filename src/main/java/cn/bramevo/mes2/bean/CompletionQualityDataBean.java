/*
 * Adds material, batch, warehouse and day-work fields to the inherited quality code, H2O count and
 * QC data, plus a list of further CompletionQualityInfo entries, each with its own quality values.
 */
package cn.bramevo.mes2.bean;

import java.util.List;

public class CompletionQualityDataBean extends CompletionQualityInfo {
    private String materialCode;
    private String batchNo;
    private String warehouseCode;
    private String dayWorkNo;
    private List<CompletionQualityInfo> list;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public List<CompletionQualityInfo> getList() {
        return list;
    }
}
