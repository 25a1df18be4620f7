/*
 * Holds the fields of a defect form submitted to the server, on top of IFormSubmitEntry. Most
 * members are plain accessors. formInstanceId, formInfoId and defectChargeUsers are write-only
 * here. dealGroupKey starts as "acceptor-key" until replaced. adjustDefectChargeUser keeps the
 * single name defectChargeUser, the list defectChargeUserArr and the string defectChargeUsers in
 * step for the given deal step. It reads defectChargeUser, so set that field before calling it.
 */
package cn.bramevo.mes2.net.request;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.bean.IFormSubmitEntry;

import java.util.ArrayList;
import java.util.List;

public class PostDefectRequest extends IFormSubmitEntry {
    private String acceptorTime;
    private String acceptorUser;
    /**
     * May be null; the setter stores the caller's list as given.
     */
    private List<String> countersignOneArray;
    private String confirmDefectDealIdea;
    private String confirmDefectTime;
    private String confirmDefectUser;
    private String confirmDefectUserId;
    private String defectCategoryId;
    private String defectCategoryName;
    private String defectChargeUser;
    /**
     * Filled either directly through setDefectChargeUserArr or by adjustDefectChargeUser, and may
     * be null.
     */
    private List<String> defectChargeUserArr;
    private String defectChargeUserId;
    /**
     * Written only by setDefectChargeUsers and adjustDefectChargeUser. It has no getter here.
     */
    private String defectChargeUsers;
    private String defectDescription;
    private String defectEndTime;
    private String defectPhenomId;
    private String defectStartTime;
    private String equipmentCode;
    private String equipmentId;
    private String equipmentName;
    private String handleMeasures;
    private String handlerUser;
    private String maintenanceTeamId;
    /**
     * Keeps this default unless setDealGroupKey replaces it, which may also set it to null.
     */
    private String dealGroupKey = "acceptor-key";
    private String formInfoId;
    private String formInstanceId;

    private String findUserId;
    private String findUser;
    private String findTeamId;
    private String machineGroupCode;
    private String machineGroupName;
    private String findTime;
    private String majorCode;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up here.
     */
    private List<FileBean> fileList;


    /**
     * Write-only here, like setFormInfoId below.
     */
    public void setFormInstanceId(String formInstanceId) {
        this.formInstanceId = formInstanceId;
    }

    public void setFormInfoId(String formInfoId) {
        this.formInfoId = formInfoId;
    }


    public String getDefectPhenomId() {
        return defectPhenomId;
    }

    public void setDefectPhenomId(String defectPhenomId) {
        this.defectPhenomId = defectPhenomId;
    }

    public String getDefectCategoryId() {
        return defectCategoryId;
    }

    public void setDefectCategoryId(String defectCategoryId) {
        this.defectCategoryId = defectCategoryId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getMachineGroupName() {
        return machineGroupName;
    }

    public void setMachineGroupName(String machineGroupName) {
        this.machineGroupName = machineGroupName;
    }

    public String getMachineGroupCode() {
        return machineGroupCode;
    }

    public void setMachineGroupCode(String machineGroupCode) {
        this.machineGroupCode = machineGroupCode;
    }

    public String getFindUserId() {
        return findUserId;
    }

    public void setFindUserId(String findUserId) {
        this.findUserId = findUserId;
    }

    public String getFindUser() {
        return findUser;
    }

    public void setFindUser(String findUser) {
        this.findUser = findUser;
    }

    public String getFindTeamId() {
        return findTeamId;
    }

    public void setFindTeamId(String findTeamId) {
        this.findTeamId = findTeamId;
    }

    public String getFindTime() {
        return findTime;
    }

    public void setFindTime(String findTime) {
        this.findTime = findTime;
    }

    public String getDefectDescription() {
        return defectDescription;
    }

    public void setDefectDescription(String defectDescription) {
        this.defectDescription = defectDescription;
    }

    public String getConfirmDefectUserId() {
        return confirmDefectUserId;
    }

    public void setConfirmDefectUserId(String confirmDefectUserId) {
        this.confirmDefectUserId = confirmDefectUserId;
    }

    public String getConfirmDefectUser() {
        return confirmDefectUser;
    }

    public void setConfirmDefectUser(String confirmDefectUser) {
        this.confirmDefectUser = confirmDefectUser;
    }

    public String getHandlerUser() {
        return handlerUser;
    }

    public void setHandlerUser(String handlerUser) {
        this.handlerUser = handlerUser;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    public String getDealGroupKey() {
        return dealGroupKey;
    }

    public void setDealGroupKey(String dealGroupKey) {
        this.dealGroupKey = dealGroupKey;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getConfirmDefectTime() {
        return confirmDefectTime;
    }

    public void setConfirmDefectTime(String confirmDefectTime) {
        this.confirmDefectTime = confirmDefectTime;
    }

    public String getDefectChargeUser() {
        return defectChargeUser;
    }

    public void setDefectChargeUser(String defectChargeUser) {
        this.defectChargeUser = defectChargeUser;
    }

    public String getDefectStartTime() {
        return defectStartTime;
    }

    public void setDefectStartTime(String defectStartTime) {
        this.defectStartTime = defectStartTime;
    }

    public String getDefectEndTime() {
        return defectEndTime;
    }

    public void setDefectEndTime(String defectEndTime) {
        this.defectEndTime = defectEndTime;
    }

    public String getMaintenanceTeamId() {
        return maintenanceTeamId;
    }

    public void setMaintenanceTeamId(String maintenanceTeamId) {
        this.maintenanceTeamId = maintenanceTeamId;
    }

    public String getHandleMeasures() {
        return handleMeasures;
    }

    public void setHandleMeasures(String handleMeasures) {
        this.handleMeasures = handleMeasures;
    }

    public String getAcceptorUser() {
        return acceptorUser;
    }

    public void setAcceptorUser(String acceptorUser) {
        this.acceptorUser = acceptorUser;
    }

    public String getAcceptorTime() {
        return acceptorTime;
    }

    public void setAcceptorTime(String acceptorTime) {
        this.acceptorTime = acceptorTime;
    }

    public String getDefectChargeUserId() {
        return defectChargeUserId;
    }

    public void setDefectChargeUserId(String defectChargeUserId) {
        this.defectChargeUserId = defectChargeUserId;
    }

    public String getDefectCategoryName() {
        return defectCategoryName;
    }

    public void setDefectCategoryName(String defectCategoryName) {
        this.defectCategoryName = defectCategoryName;
    }


    public String getConfirmDefectDealIdea() {
        return confirmDefectDealIdea;
    }

    public void setConfirmDefectDealIdea(String confirmDefectDealIdea) {
        this.confirmDefectDealIdea = confirmDefectDealIdea;
    }

    public List<String> getCountersignOneArray() {
        return countersignOneArray;
    }

    public void setCountersignOneArray(List<String> countersignOneArray) {
        this.countersignOneArray = countersignOneArray;
    }

    public void setDefectChargeUserArr(List<String> defectChargeUserArr) {
        this.defectChargeUserArr = defectChargeUserArr;
    }

    /**
     * Matches dealType against two step names, ignoring case. Any other value, including null,
     * leaves all three charge-user fields unchanged.
     */
    public void adjustDefectChargeUser(String dealType) {
        // In this step existing entries win: the name is added only when the list is empty. For
        // example, arr ["A","B"] with user "C" stays unchanged, while arr null with user "C"
        // becomes ["C"] and defectChargeUsers becomes "C".
        if ("defectChargeDeal".equalsIgnoreCase(dealType)) {
            // A null or empty defectChargeUser changes nothing, so a null list stays null.
            if (!TextUtils.isEmpty(defectChargeUser)) {
                // A null list is replaced by an empty one, which the size check below then fills.
                if (defectChargeUserArr == null)
                    defectChargeUserArr = new ArrayList<>();
                if (defectChargeUserArr.size() == 0) {
                    defectChargeUserArr.add(defectChargeUser);
                    defectChargeUsers = defectChargeUser;
                }
            }
        } else if ("confirmDefectDeal".equalsIgnoreCase(dealType)) {
            // This step discards any earlier list first. For example, arr ["A","B"] with user ""
            // ends as null and null, and with user "C" it ends as ["C"] and "C".
            defectChargeUserArr = null;
            defectChargeUsers = null;
            if (!TextUtils.isEmpty(defectChargeUser)) {
                defectChargeUserArr = new ArrayList<>();
                defectChargeUserArr.add(defectChargeUser);
                defectChargeUsers = defectChargeUser;
            }
        }
    }

    /**
     * Returns the stored list itself, possibly null. Changing it changes this object's state.
     */
    public List<String> getDefectChargeUserArr() {
        return defectChargeUserArr;
    }

    /**
     * A value set here can differ from defectChargeUserArr. adjustDefectChargeUser overwrites it
     * in the confirm step, and in the charge step only when the list is empty.
     */
    public void setDefectChargeUsers(String defectChargeUsers) {
        this.defectChargeUsers = defectChargeUsers;
    }
}
