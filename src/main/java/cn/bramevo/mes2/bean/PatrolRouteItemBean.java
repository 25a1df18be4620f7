/*
 * A patrol route with an id, a line code and a line name, and the line name is its spinner label.
 */
package cn.bramevo.mes2.bean;

import com.google.gson.annotations.SerializedName;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 巡检路线
 */
public class PatrolRouteItemBean implements ISpinnerLabel {
    private String id;
    private String lineCode;
    /**
     * Gson fills lineName from the JSON key lineName or from its alternate patrolLine, so both
     * response shapes map here. If both keys appear, the one read last wins.
     */
    @SerializedName(value = "lineName", alternate = {"patrolLine"})
    private String lineName;

    public String getId() {
        return id;
    }

    public String getLineCode() {
        return lineCode;
    }

    @Override
    public String spinnerLabel() {
        return lineName;
    }
}
