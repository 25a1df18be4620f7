/*
 * Models one measuring point that Gson fills from responses using several possible key names, for
 * use both as a filter entry and as a list item of type 0. The getters pick which of three id
 * fields applies and turn empty display text into "-". Equality combines the resolved id with
 * dataSourceId, and a TestPointValueBean also counts as equal when its point id matches.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 测点信息
 */

public class PointBean extends IFilter implements MultiItemEntity, Serializable {
    /**
     * Gson reads this field from any of the listed keys, so responses with different shapes map
     * onto the same bean.
     */
    @SerializedName(value = "dataSourceId_", alternate = {"dataSourceId", "realTimeSourceId"})
    private String dataSourceId;
    // 测点id
    private String id;
    @SerializedName(value = "pointName_", alternate = {"testPointName", "pointName"})
    private String pointName;
    private String documentNo;
    private String testPointId;
    private String measurePointId;
    private String unit;
    private String factory;
    private String viewName;
    private String alarmValue;
    @SerializedName(value = "pointCode_", alternate = {"pointCode", "testPointFullName"})
    private String pointCode;

    public PointBean() {
    }

    /**
     * Copies only id and point name, so dataSourceId stays null and equals matches another
     * PointBean only if its dataSourceId is null too.
     */
    public PointBean(AlarmPointBean bean) {
        this.id = bean.getId();
        this.pointName = bean.getPointName();
    }

    // 不同服务点可能有相同测点，所以equals还需比较服务点
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PointBean) {
            PointBean temp = (PointBean) obj;
            // Compares the resolved getId values rather than the raw id fields, and two null data
            // sources count as equal.
            return TextUtils.equals(getId(), temp.getId())
                    && TextUtils.equals(this.dataSourceId, temp.dataSourceId);
        } else if (obj instanceof TestPointValueBean) {
            // A TestPointValueBean matches on its point id alone, with no data source check.
            return TextUtils.equals(((TestPointValueBean) obj).getPointId(), getId());
        }
        return super.equals(obj);
    }

    // -----------------IFilter
    @Override
    public String getLabel() {
        return pointName;
    }


    @Override
    public String getKey() {
        // Joins point code and raw id with a dash, e.g. "T1" and "7" give "T1-7"; a null part
        // prints as "null".
        return pointCode + "-" + id;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public String getId() {
        // Returns the first non-empty of testPointId, id and measurePointId, e.g. testPointId ""
        // and id "5" give "5"; when both are empty, measurePointId comes back even if it is null.
        if (!TextUtils.isEmpty(testPointId)) {
            return testPointId;
        } else if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return measurePointId;

    }

    public String getPointName() {
        return getValue(pointName);
    }

    public String getViewName() {
        // Uses pointName when viewName is empty, then "-" if pointName is empty too.
        return getValue(TextUtils.isEmpty(viewName) ? pointName : viewName);
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getPointCode() {
        return pointCode;
    }

    public String getUnit() {
        return getValue(unit);
    }

    private String getValue(String value) {
        // Shared display fallback: null or empty text becomes "-".
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public String getFactory() {
        return factory;
    }

    /**
     * 在列表中为了显示阈值 相关（级别等）
     */
    public String getValue() {
        return getValue(alarmValue);
    }

    public void setValue(String value) {
        this.alarmValue = value;
    }

    //===================MultiItemEntity
    @Override
    public int getItemType() {
        return 0;
    }

}
