/*
 * Holds one batch-check item, a material code and batch number copied from a ProduceEntry, for a
 * day work number. The batch number can be overwritten and read back, or the item wrapped in a
 * BatchBean.
 */
package cn.bramevo.mes2.ui.produce;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.BatchBean;

import java.util.ArrayList;

public class BatchCheckEntry {

    private String dayWorkNo;

    private ItemEntry yhBatchNoRequest;
    private ArrayList<ItemEntry> list;

    public BatchCheckEntry(String dayWorkNo) {
        this.dayWorkNo = dayWorkNo;
    }

    public void setCheckEntry(ItemEntry entry) {
        yhBatchNoRequest = entry;
    }

    public void setBatchList(ArrayList<BatchCheckEntry.ItemEntry> list) {
        this.list = list;
    }

    public void setCheckBatchNo(String batchNo) {
        // This does nothing until setCheckEntry has supplied an item, so it must be called after
        // it.
        if (yhBatchNoRequest != null) {
            yhBatchNoRequest.batchNo = batchNo;
        }
    }

    public BatchBean getBatchBean() {
        return new BatchBean(yhBatchNoRequest);
    }

    public String getBatchNo() {
        // Gives an empty string rather than null when no item has been set.
        return yhBatchNoRequest != null ? yhBatchNoRequest.batchNo : "";
    }

    public static class ItemEntry {
        public String batchNo;
        public String materialCode;

        public ItemEntry(ProduceEntry entry) {
            // With a null entry both fields stay null, so getBatchNo can then return null.
            if (entry != null) {
                materialCode = entry.getMaterialCode();
                batchNo = entry.getBatchNo();
                // TextUtils.isEmpty is true for both null and "", so a missing batch number
                // becomes "".
                if (TextUtils.isEmpty(batchNo)) {
                    batchNo = "";
                }
            }
        }
    }

}
