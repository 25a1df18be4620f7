/*
 * Describes a defect form as an id plus a VariableBean whose payload is typed as
 * PostDefectRequest. The nested VariablesBean is a separate mutable holder of the defect form's
 * fields, covering finder, confirmer, handler, acceptor, equipment, machine group and attachments,
 * each with a plain getter and setter. Setters only assign, with no checks or conversion, so null
 * or empty values are stored as given and the holder keeps whatever the last call set.
 */
package cn.bramevo.mes2.bean;

import cn.bramevo.mes2.net.request.PostDefectRequest;

import java.util.List;

public class DefectFormDataBean {

    private String id;
    private VariableBean variable;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VariableBean getVariable() {
        return variable;
    }

    public void setVariable(VariableBean variable) {
        this.variable = variable;
    }

    public static class VariableBean {

        /**
         * Held as PostDefectRequest rather than as the nested VariablesBean, so getVariables
         * returns the request type and callers must not expect a VariablesBean from it.
         */
        private PostDefectRequest variables;

        public PostDefectRequest getVariables() {
            return variables;
        }

        /**
         * VariableBean does not reference this class; it is a standalone holder whose instances
         * carry the form's fields only through its own getters and setters.
         */
        public static class VariablesBean {

            private String acceptorUser;//验收人
            private String acceptorTime;//验收时间
            /**
             * Confirmation time, kept apart from confirmDefectUser and confirmDefectUserId; all
             * three are set independently.
             */
            private String confirmDefectTime;
            private String defectChargeUser;//责任人
            private String defectChargeUserId;//责任人
            private String defectCategoryId;//缺陷类型
            private String defectDescription;//缺陷描述
            private String confirmDefectUserId;//缺陷确认人编号（一级审核人）
            private String confirmDefectUser;//缺陷确认人
            private String defectStartTime;//开始时间
            private String equipmentCode;//设备编码
            private String equipmentName;//设备名称
            private String machineGroupCode;//机组编码
            private String machineGroupName;//机组名称
            private String majorCode;//专业编码
            private String maintenanceTeamId;//班组编号
            private String findTime;//发现时间
            /**
             * The finder team and finder id sit beside findUser, and none of the three is kept in
             * step with the others.
             */
            private String findTeamId;
            private String findUserId;
            private String findUser;//发现人
            private String handleMeasures;//处理措施
            private String defectEndTime;//结束时间
            private String defectPhenomId;//缺陷现象
            private String handlerUser;//处理人
            /**
             * Kept apart from defectCategoryId, so setting the id does not fill in the name.
             */
            private String defectCategoryName;
            /**
             * Equipment id, separate from equipmentCode and equipmentName.
             */
            private String equipmentId;
            private List<String> countersignOneArray;//处理人

            /**
             * Acceptor user and acceptor time are set separately, and neither setter touches the
             * other field.
             */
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


            /**
             * Id counterpart of defectChargeUser; the two fields are independent, so changing one
             * leaves the other as it was.
             */
            public String getDefectChargeUserId() {
                return defectChargeUserId;
            }

            public void setDefectChargeUserId(String defectChargeUserId) {
                this.defectChargeUserId = defectChargeUserId;
            }


            public String getConfirmDefectTime() {
                return confirmDefectTime;
            }

            public void setConfirmDefectTime(String confirmDefectTime) {
                this.confirmDefectTime = confirmDefectTime;
            }

            public String getConfirmDefectUser() {
                return confirmDefectUser;
            }

            public void setConfirmDefectUser(String confirmDefectUser) {
                this.confirmDefectUser = confirmDefectUser;
            }

            /**
             * Id counterpart of confirmDefectUser; each setter changes only its own field.
             */
            public String getConfirmDefectUserId() {
                return confirmDefectUserId;
            }

            public void setConfirmDefectUserId(String confirmDefectUserId) {
                this.confirmDefectUserId = confirmDefectUserId;
            }

            /**
             * Group key with no counterpart field in the class; it is stored and returned exactly
             * as set.
             */
            private String dealGroupKey;

            public String getDealGroupKey() {
                return dealGroupKey;
            }

            public void setDealGroupKey(String dealGroupKey) {
                this.dealGroupKey = dealGroupKey;
            }

            public String getDefectCategoryId() {
                return defectCategoryId;
            }

            public void setDefectCategoryId(String defectCategoryId) {
                this.defectCategoryId = defectCategoryId;
            }


            public String getDefectChargeUser() {
                return defectChargeUser;
            }

            public void setDefectChargeUser(String defectChargeUser) {
                this.defectChargeUser = defectChargeUser;
            }

            public String getDefectDescription() {
                return defectDescription;
            }

            public void setDefectDescription(String defectDescription) {
                this.defectDescription = defectDescription;
            }

            public String getDefectEndTime() {
                return defectEndTime;
            }

            public void setDefectEndTime(String defectEndTime) {
                this.defectEndTime = defectEndTime;
            }

            public String getDefectPhenomId() {
                return defectPhenomId;
            }

            public void setDefectPhenomId(String defectPhenomId) {
                this.defectPhenomId = defectPhenomId;
            }

            /**
             * Start and end times are plain strings, and no format or ordering between
             * defectStartTime and defectEndTime is checked.
             */
            public String getDefectStartTime() {
                return defectStartTime;
            }

            public void setDefectStartTime(String defectStartTime) {
                this.defectStartTime = defectStartTime;
            }


            public String getEquipmentCode() {
                return equipmentCode;
            }

            public void setEquipmentCode(String equipmentCode) {
                this.equipmentCode = equipmentCode;
            }


            /**
             * Id form of the equipment; setEquipmentCode and setEquipmentName do not change it.
             */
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


            /**
             * Attachment list; the setter stores the caller's list itself, so later changes to
             * that list show through getFileList.
             */
            private List<FileBean> fileList;

            public List<FileBean> getFileList() {
                return fileList;
            }

            public void setFileList(List<FileBean> fileList) {
                this.fileList = fileList;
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

            public String getFindUser() {
                return findUser;
            }

            public void setFindUser(String findUser) {
                this.findUser = findUser;
            }

            public String getFindUserId() {
                return findUserId;
            }

            public void setFindUserId(String findUserId) {
                this.findUserId = findUserId;
            }


            /**
             * Measures text is stored as given, including null or empty values.
             */
            public String getHandleMeasures() {
                return handleMeasures;
            }

            public void setHandleMeasures(String handleMeasures) {
                this.handleMeasures = handleMeasures;
            }

            public String getHandlerUser() {
                return handlerUser;
            }

            public void setHandlerUser(String handlerUser) {
                this.handlerUser = handlerUser;
            }


            public String getMachineGroupName() {
                return machineGroupName;
            }

            public void setMachineGroupName(String machineGroupName) {
                this.machineGroupName = machineGroupName;
            }

            public String getMaintenanceTeamId() {
                return maintenanceTeamId;
            }

            public void setMaintenanceTeamId(String maintenanceTeamId) {
                this.maintenanceTeamId = maintenanceTeamId;
            }

            public String getMajorCode() {
                return majorCode;
            }

            public void setMajorCode(String majorCode) {
                this.majorCode = majorCode;
            }


            /**
             * Code counterpart of machineGroupName; the two are set separately.
             */
            public String getMachineGroupCode() {
                return machineGroupCode;
            }

            public void setMachineGroupCode(String machineGroupCode) {
                this.machineGroupCode = machineGroupCode;
            }

            public String getDefectCategoryName() {
                return defectCategoryName;
            }

            /**
             * Name counterpart of defectCategoryId; each setter changes only its own field.
             */
            public void setDefectCategoryName(String defectCategoryName) {
                this.defectCategoryName = defectCategoryName;
            }

            public List<String> getCountersignOneArray() {
                return countersignOneArray;
            }

            /**
             * Stores the given list reference, not a copy, so changes made to it afterwards are
             * visible through getCountersignOneArray; null is kept as null.
             */
            public void setCountersignOneArray(List<String> countersignOneArray) {
                this.countersignOneArray = countersignOneArray;
            }


        }
    }
}
