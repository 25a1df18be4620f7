/*
 * Read-only holder of a quality code, an H2O count and QC data, all kept as strings.
 */
package cn.bramevo.mes2.bean;

public class CompletionQualityInfo {
    private String qualityCode;//质量码
    private String h2oCount;
    private String qcData;//qc数据

    public String getQualityCode() {
        return qualityCode;
    }

    public String getH2OCount() {
        return h2oCount;
    }

    public String getQcData() {
        return qcData;
    }
}
