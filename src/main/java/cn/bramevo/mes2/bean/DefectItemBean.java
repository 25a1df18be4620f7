/*
 * Read-only row for one defect record in a multi-type list, carrying finder, equipment, major,
 * category, phenomenon, form and audit fields. Most getters return fields as stored.
 * getStrDefectState and getDefectCategoryName derive display text, the latter with a fallback.
 * Several fields are typed Object, so their getters pass on whatever value the field holds.
 */
package cn.bramevo.mes2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DefectItemBean implements MultiItemEntity {

    /**
     * Object-typed fields have no declared type, so callers must check the runtime type before
     * casting a getter's result.
     */
    private Object acceptanceComments;
    private Object acceptorTime;
    private Object acceptorUser;
    private String createUser;
    private String createdAt;
    private DefectCategoryBean defectCategory;
    private String defectCategoryId;
    private Object defectChargeUser;
    private String defectDescription;
    private Object defectEndTime;
    private DefectPhenomBean defectPhenom;
    private Object defectStartTime;
    /**
     * Integer state read by getStrDefectState, where only 1 means not cleared.
     */
    private int defectState;
    private String equipmentCode;
    private String equipmentName;
    private String factory;
    private FindTeamBean findTeam;
    private String findTeamId;
    private String findTime;
    private String findUser;
    private String formInstanceCode;
    private String formInstanceId;
    private String formState;
    private String id;
    private Object machineGroupCode;
    private Object machineGroupName;
    private String majorCode;
    private String majorName;
    private Object updateUser;
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getFindTime() {
        return findTime;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    /**
     * Machine group code and name are Object-typed, unlike equipmentCode and equipmentName.
     */
    public Object getMachineGroupCode() {
        return machineGroupCode;
    }

    public Object getMachineGroupName() {
        return machineGroupName;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getFindUser() {
        return findUser;
    }

    public String getFindTeamId() {
        return findTeamId;
    }

    public String getFormState() {
        return formState;
    }

    public String getStrDefectState() {
        // Only 1 maps to 否; every other value, including the default 0, yields "是否消缺:是".
        return "是否消缺:" + (defectState == 1 ? "否" : "是");
    }

    public int getDefectState() {
        return defectState;
    }

    public String getDefectCategoryId() {
        return defectCategoryId;
    }

    public String getDefectDescription() {
        return defectDescription;
    }

    public Object getDefectChargeUser() {
        return defectChargeUser;
    }

    public Object getAcceptorUser() {
        return acceptorUser;
    }

    public Object getAcceptorTime() {
        return acceptorTime;
    }

    public Object getDefectStartTime() {
        return defectStartTime;
    }

    public Object getDefectEndTime() {
        return defectEndTime;
    }

    public Object getAcceptanceComments() {
        return acceptanceComments;
    }

    public String getFormInstanceCode() {
        return formInstanceCode;
    }

    public String getFormInstanceId() {
        return formInstanceId;
    }

    public String getFactory() {
        return factory;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public FindTeamBean getFindTeam() {
        return findTeam;
    }

    public DefectCategoryBean getDefectCategory() {
        return defectCategory;
    }

    public String getDefectCategoryName() {
        // With no category object the text is "-", so the row always has something to show;
        // otherwise the category's getName result is returned.
        if (defectCategory != null) {
            return defectCategory.getName();
        }
        return "-";
    }

    public String getDefectDesc() {
        // Returns the same field as getDefectDescription.
        return defectDescription;
    }

    public DefectPhenomBean getDefectPhenom() {
        return defectPhenom;
    }

    @Override
    public int getItemType() {
        // Every defect row reports view type 0, so a multi-item adapter shows them all with one
        // layout.
        return 0;
    }
}
