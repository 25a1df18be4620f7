/*
 * Copies material code, batch number and warehouse code from a ProduceEntry; a null entry throws
 * NullPointerException on the first getter call.
 */
package cn.bramevo.mes2.ui.produce;

public class RequestCompletionQualityInfoEntry {

    private String materialCode;  //物料号
    private String warehouseCode;  //仓库代码
    private String batchNo;       //批号

    public RequestCompletionQualityInfoEntry(ProduceEntry itemEntry) {
        materialCode = itemEntry.getMaterialCode();
        batchNo = itemEntry.getBatchNo();
        warehouseCode = itemEntry.getWarehouseCode();
    }

}
