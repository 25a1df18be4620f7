/*
 * Summary counts of defects, a total split into yes and no, plus value and category strings; only
 * the three counts have setters.
 */
package cn.bramevo.mes2.bean;

public class DefectStatistics {
    /**
     * defectTotal : 27
     * yesDefect : 27
     * noDefect : 0
     * value : null
     * category : null
     */
    private String value;
    private String category;
    /**
     * Int counts default to 0 when never set, so an absent count reads as zero rather than null.
     */
    private int defectTotal;
    private int yesDefect;
    private int noDefect;

    public String getValue() {
        return value;
    }

    public String getCategory() {
        return category;
    }

    public int getDefectTotal() {
        return defectTotal;
    }

    public int getYesDefect() {
        return yesDefect;
    }

    public int getNoDefect() {
        return noDefect;
    }

    public void setDefectTotal(int defectTotal) {
        this.defectTotal = defectTotal;
    }

    public void setYesDefect(int yesDefect) {
        this.yesDefect = yesDefect;
    }

    public void setNoDefect(int noDefect) {
        this.noDefect = noDefect;
    }
}
