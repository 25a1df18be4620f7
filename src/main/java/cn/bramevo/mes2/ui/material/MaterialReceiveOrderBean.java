package cn.bramevo.mes2.ui.material;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.IFormSubmitEntry;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 领料单（已审批的物料领用单），物料退回时选择
 */
public class MaterialReceiveOrderBean extends IFormSubmitEntry implements MultiItemEntity, Comparable<MaterialReceiveOrderBean>, Serializable {

    private String id;
    private String factory;
    private String pspId;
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
    private String createdAt;
    private ArrayList<MaterialEntry> detials;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getProjectId() {
        return pspId;
    }

    public void setProjectId(String pspId) {
        this.pspId = pspId;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
        if (!TextUtils.isEmpty(costcenter)) {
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

    public void setReceiver(String receiver, String receiverCode, String department) {
        this.receiver = receiver;
        this.receiverCode = receiverCode;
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

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public ArrayList<MaterialEntry> getDetails() {
        return detials;
    }

    public void setDetail(List<MaterialEntry> detail) {
        this.detials = detail == null ? null : new ArrayList<>(detail);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 按创建时间倒序
     */
    @Override
    public int compareTo(MaterialReceiveOrderBean o) {
        String other = o == null ? null : o.createdAt;
        if (TextUtils.isEmpty(createdAt) || TextUtils.isEmpty(other)) {
            return 0;
        }
        return -createdAt.compareTo(other);
    }
}
