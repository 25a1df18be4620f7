/*
 * Holds a material code and a batch number, with an error message, and can be built from a checked
 * batch entry.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.bramevo.mes2.ui.produce.BatchCheckEntry;

public class BatchBean {
    private String materialCode;
    private String batchNo;
    private String error;
    private String batchNoPrefix;
    private String batchNoSuffix;

    public BatchBean() {
    }

    /**
     * A null entry leaves both fields null instead of throwing.
     */
    public BatchBean(BatchCheckEntry.ItemEntry entry) {
        if (entry != null) {
            materialCode = entry.materialCode;
            batchNo = entry.batchNo;
        }
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getBatchNo() {
        // The prefix wins when it is non-empty: prefix "B24" with suffix "007" gives "B24007";
        // otherwise the plain batchNo is returned.
        if (!TextUtils.isEmpty(batchNoPrefix)) {
            return batchNoPrefix + batchNoSuffix;
        }
        return batchNo;
    }

    public String getErrorMsg() {
        return error;
    }
}
