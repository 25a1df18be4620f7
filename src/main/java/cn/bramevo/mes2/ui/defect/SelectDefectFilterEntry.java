/*
 * Holds the criteria for filtering defect forms and turns them into request parameters.
 * getDefectListParam builds a URL-encoded JSON filter for the list request, and
 * getDefectStatisticsParam builds a query string on the category statistics path. getIds flattens
 * the chosen device into a list of codes, and when containChildren is set it adds the codes of all
 * its descendants too. setMajor, setDefectCategory and setDate clear defectState, so a state
 * chosen earlier is dropped when those criteria change. The plain time, device-name and form-id
 * setters leave it as it is.
 */
package cn.bramevo.mes2.ui.defect;

import android.text.TextUtils;

import cn.aj.library.utils.JsonUtils;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.MajorBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SelectDefectFilterEntry {

    private MajorBean major;

    private DefectCategoryBean defectCategory;

    private String findTimeStart;

    private String findTimeEnd;

    private DeviceInfoBean device;

    private String equipmentCodeLike;

    private String equipmentNameLike;

    private boolean containChildren;

    private String formInstanceId;

    private String defectState;

    public String getFindTimeStart() {
        return findTimeStart;
    }

    public String getFindTimeEnd() {
        return findTimeEnd;
    }


    public void setMajor(MajorBean major) {
        this.major = major;
        setDefectState("");
    }

    public void setDefectCategory(DefectCategoryBean defectCategory) {
        this.defectCategory = defectCategory;
        setDefectState("");
    }

    /**
     * Requires setMajor to have been given a non-null major; there is no null check here, unlike
     * in getDefectListParam.
     */
    public String getMajorNameLike() {
        return major.getName();
    }

    public String getDefectCategoryNameLike() {
        return defectCategory.getName();
    }

    public void setDefectState(String defectState) {
        this.defectState = defectState;
    }

    /**
     * Copies both ends of the range from the date bean and clears defectState, unlike
     * setFindTimeStart and setFindTimeEnd, which keep it.
     */
    public void setDate(FilterDateBean selectDateBean) {
        this.findTimeStart = selectDateBean.getStartDate();
        this.findTimeEnd = selectDateBean.getEndDate();
        setDefectState("");
    }

    public void setFindTimeStart(String findTimeStart) {
        this.findTimeStart = findTimeStart;
    }

    public void setFindTimeEnd(String findTimeEnd) {
        this.findTimeEnd = findTimeEnd;
    }

    public void setContainChildren(boolean containChildren) {
        this.containChildren = containChildren;
    }

    /**
     * Keeps the device for getIds and copies its code and name; a later setDeviceName replaces
     * only the name and leaves the device and its code in place.
     */
    public void setDevice(DeviceInfoBean device) {
        this.equipmentCodeLike = device.getCode();
        this.equipmentNameLike = device.getName();
        this.device = device;
    }

    public void setDeviceName(String deviceName) {
        this.equipmentNameLike = deviceName;
    }

    public void setFormInstanceId(String id) {
        this.formInstanceId = id;
    }

    /**
     * Serializes every field through JsonUtils and logs the result under the tag "Filter" on each
     * call, so printing the object also writes a log line.
     */
    @Override
    public String toString() {
        String json = JsonUtils.b2Json(this);
        LogUtils.i("Filter", json);
        return json;

    }

    /**
     * Writes a JSON object by hand and adds a key only when its value is set. A comma is added
     * only once the buffer holds something, so there is never a leading comma. For example, major
     * "A" and state "1" give {"majorNameLike":"A","defectState":"1"}. With nothing set the result
     * is "&filter=%7B%7D".
     */
    public String getDefectListParam() {
        StringBuffer stringBuffer = new StringBuffer();
        // A major named "全部" is skipped just like an empty name, so choosing it removes the major
        // filter.
        if (major != null && !TextUtils.isEmpty(major.getName()) && !TextUtils.equals("全部", major.getName())) {
            stringBuffer.append(String.format("\"majorNameLike\":\"%s\"", major.getName()));
        }
        // The category filter sends the category id, not its name.
        if (defectCategory != null && !TextUtils.isEmpty(defectCategory.getId())) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"defectCategoryIdLike\":\"%s\"", defectCategory.getId()));
        }
        if (!TextUtils.isEmpty(findTimeStart)) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"findTimeStart\":\"%s\"", findTimeStart));
        }
        if (!TextUtils.isEmpty(findTimeEnd)) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"findTimeEnd\":\"%s\"", findTimeEnd));
        }
        if (!TextUtils.isEmpty(equipmentNameLike)) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"equipmentNameLike\":\"%s\"", equipmentNameLike));
        }
        if (!TextUtils.isEmpty(formInstanceId)) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"formInstanceId\":\"%s\"", formInstanceId));
        }
        if (!TextUtils.isEmpty(defectState)) {
            if (stringBuffer.length() > 0) stringBuffer.append(",");
            stringBuffer.append(String.format("\"defectState\":\"%s\"", defectState));
        }

        // The whole object is encoded as one query value. It is prefixed with "&", so the caller's
        // URL must already contain a "?".
        return "&filter=" + URLEncoder.encode("{" + stringBuffer + "}");
    }

    /**
     * majorCode and defectCategoryId are always written, empty when unset, while the dates are
     * added only when present. Because of that the buffer is never empty at the date checks, so
     * "&" is always added before them. With nothing set the result is
     * "/api/defectInfo/category2?majorCode=&defectCategoryId=".
     */
    public String getDefectStatisticsParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("majorCode=" + ((major != null && !TextUtils.isEmpty(major.getCode())) ? major.getCode() : ""));
        stringBuffer.append("&defectCategoryId=" + ((defectCategory != null && !TextUtils.isEmpty(defectCategory.getId())) ? defectCategory.getId() : ""));
        if (!TextUtils.isEmpty(findTimeStart)) {
            if (stringBuffer.length() > 0) stringBuffer.append("&");
            stringBuffer.append("findTimeStart=" + findTimeStart);
        }
        if (!TextUtils.isEmpty(findTimeEnd)) {
            if (stringBuffer.length() > 0) stringBuffer.append("&");
            stringBuffer.append("findTimeEnd=" + findTimeEnd);
        }
        return "/api/defectInfo/category2" + "?" + stringBuffer;
    }


    /**
     * One list is reused by every getIds call and is cleared each time, so a list returned earlier
     * changes when getIds runs again.
     */
    private ArrayList<Object> eqIds = new ArrayList<>();

    public List<Object> getIds() {
        eqIds.clear();
        addIds(device);
        return eqIds;
    }

    /**
     * Depth-first, parent before children, and containChildren applies at every level. For
     * example, A with children B (which has child C) and D gives [A, B, C, D]. Without
     * containChildren it gives just [A].
     */
    private void addIds(DeviceInfoBean device) {
        if (device != null) {
            eqIds.add(device.getCode());
            if (containChildren) {
                List<DeviceInfoBean> children = device.getChildren();
                if (children != null && children.size() > 0) {
                    for (DeviceInfoBean d : children) {
                        addIds(d);
                    }
                }
            }
        }

    }
}
