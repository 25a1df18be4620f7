/*
 * Serializable request body for a material-receiving form: header values for project, cost center,
 * receiver, dates, device and reference numbers, plus the list of requested material lines. Some
 * setters fill two fields from one value. setProject takes both the project id and its name from a
 * ProjectBean. setCostcenter parses the cost-center code out of the display text. setDetail copies
 * lines into a list the entry owns.
 */
package cn.bramevo.mes2.ui.material.receive;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.IFormSubmitEntry;
import cn.bramevo.mes2.bean.ProjectBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialSubmitEntry extends IFormSubmitEntry implements Serializable {

    private String factory;
    private String pspId;
    private String projectName;
    private String costcenter;
    private String costCenterCode;
    private String bookDate;
    private String receiver;
    private String receiverCode;
    private String department;
    private String receiverTime;
    private String billNo;
    private String defectNo;
    private String useType;
    private String equipment;
    private String equipmentCode;
    /**
     * Spelled detials here; getDetails and setDetail both use this field. It stays null until
     * setDetail is first called.
     */
    private ArrayList<MaterialEntry> detials;

    public void setFactory(String factory) {
        this.factory = factory;
    }

    /**
     * The id comes from getPspId and the name from getPost1; a null bean throws
     * NullPointerException.
     */
    public void setProject(ProjectBean bean) {
        this.pspId = bean.getPspId();
        this.projectName = bean.getPost1();
    }

    /**
     * Only the id changes; projectName keeps its earlier value.
     */
    public void setProjectId(String pspId) {
        this.pspId = pspId;
    }

    public String getProjectId() {
        return this.pspId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getDeviceName() {
        return this.equipment;
    }

    public String getDeviceCode() {
        return this.equipmentCode;
    }

    public void setSelectedDevice(String name, String code) {
        this.equipment = name;
        this.equipmentCode = code;
    }

    public void setDetail(List<MaterialEntry> detail) {
        // Passing back the list this entry already holds, for example from getDetails, returns
        // early, because clearing it first would empty the source too.
        if (this.detials == detail) {
            return;
        }
        // The lines are copied into this entry's own list, so later changes to the caller's list
        // don't reach it. A null or empty argument leaves an empty, non-null list.
        if (this.detials == null) {
            this.detials = new ArrayList<>();
        } else {
            this.detials.clear();
        }
        if (detail != null && detail.size() > 0) {
            this.detials.addAll(detail);
        }
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
        if (!TextUtils.isEmpty(costcenter)) {
            // Example: "Maintenance/4100" gives costCenterCode "4100". Text with no slash, or with
            // the slash first as in "/4100", leaves costCenterCode at its earlier value.
            int index = costcenter.indexOf("/");
            if (index > 0) {
                this.costCenterCode = costcenter.substring(index + 1);
            }
        }
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    /**
     * Name, code and department are set together; setDepartment changes only the department.
     */
    public void setReceiver(String receiver, String receiverCode, String department) {
        this.receiver = receiver;
        this.receiverCode = receiverCode;
        this.department = department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getReceiverTime() {
        return receiverTime;
    }

    public void setReceiverTime(String receiverTime) {
        this.receiverTime = receiverTime;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getDefectNo() {
        return defectNo;
    }

    public void setDefectNo(String defectNo) {
        this.defectNo = defectNo;
    }

    public ArrayList<MaterialEntry> getDetails() {
        return detials;
    }
}
