/*
 * Describes one check item inside a patrol area: what to check, its answer format, limits, option
 * list and the recorded result. The numeric spotCheckType drives both the type label and the is...
 * predicates. commitConvert marks the item done and stamps the update time and user. The status
 * shown to the user comes from needExec, which latches the first non-empty status it sees.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.util.DateFormatManager;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Date;

public class PatrolTermItemBean implements MultiItemEntity {
    private String id;
    private String timingDealId;
    private int areaConfigNo;
    private String lineCode;
    private String taskCode;
    private String taskName;
    private String areaCode;
    private String areaName;
    private String spotCheckCode;
    private String spotCheckName;
    /**
     * 1: 格式：单选，
     * 2：格式 多选，
     * 3：格式：文本，
     * 4：格式：数值，
     * 5：格式：测点
     */
    private String spotCheckType;
    private String spotCheckDispose;
    private String reserved;
    private String lowLimit;
    private String upLimit;
    private String unit;
    private String allowSkip;
    private String updateUserId;
    private String updateUserName;
    private String createUserId;
    private String createUserName;
    private String updatedAt;
    private String createdAt;
    private String clockMethod;
    private String status;
    private String factory;
    private String equipment;
    private String equipmentCode;
    private String patrolLine;
    private String patrolLineCode;
    private String nfcId;
    private String result;
    /**
     * Copy of status taken by needExec while it is empty; once it holds a value, later status
     * changes do not reach it. Not serialized.
     */
    private transient String tempStatus;
    /**
     * Options parsed from spotCheckDispose, built on the first getList call and kept afterwards.
     */
    private transient ArrayList<String> list;


    /**
     * Sets status to "0", stamps updatedAt with the current time through the shared thread-local
     * formatter, and records the current user as updater. With no current user the previous
     * updater fields stay. If needExec has already latched an earlier status, this call does not
     * change what getStatus reports.
     */
    public void commitConvert() {
        setStatus("0");
        this.updatedAt = DateFormatManager.simpleDateFormatThreadLocal2.get().format(new Date());
        SimpleUserBean currentUser = AppData.mInstance().getCurrentUser();
        if (currentUser != null) {
            this.updateUserId = currentUser.getId();
            this.updateUserName = currentUser.getName();
        }
    }

    public String getId() {
        return id;
    }

    public String getTimingDealId() {
        return timingDealId;
    }

    public int getAreaConfigNo() {
        return areaConfigNo;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Only two labels: not executed while needExec holds, executed otherwise.
     */
    public String getStatus() {
        if (needExec()) {
            return "未执行";
        }
        return "已执行";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Copies status into tempStatus while tempStatus is empty, then applies Tool.isAvailable to
     * that copy.
     */
    public boolean needExec() {
        if (TextUtils.isEmpty(tempStatus)) {
            tempStatus = status;
        }
        return Tool.isAvailable(tempStatus);
    }

    public String getSpotCheckName() {
        return spotCheckName;
    }

    public String getSpotCheckCode() {
        return spotCheckCode;
    }

    /**
     * Maps the format codes 1 to 5 to their labels; any other number gives the unknown label.
     */
    public String getSpotCheckType() {
        int i = StringUtils.toInt(spotCheckType);
        if (i == 1) {
            return "类型：单选";
        } else if (i == 2) {
            return "类型：多选";
        } else if (i == 3) {
            return "类型：文本";
        } else if (i == 4) {
            return "类型：数值";
        } else if (i == 5) {
            return "类型：测点";
        }
        return "类型：未知";
    }

    /**
     * True for the single-choice and multiple-choice formats, codes 1 and 2.
     */
    public boolean isChoice() {
        int i = StringUtils.toInt(spotCheckType);
        return i == 1 || i == 2;
    }

    public boolean isSingle() {
        return StringUtils.toInt(spotCheckType) == 1;
    }

    public boolean isText() {
        return StringUtils.toInt(spotCheckType) == 3;
    }

    public boolean isValue() {
        return StringUtils.toInt(spotCheckType) == 4;
    }

    public boolean isPoint() {
        return StringUtils.toInt(spotCheckType) == 5;
    }

    public String getSpotCheckDispose() {
        return spotCheckDispose;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public String getLowLimit() {
        return lowLimit;
    }

    public String getUnit() {
        return unit;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getPatrolLine() {
        return patrolLine;
    }

    public String getPatrolLineCode() {
        return patrolLineCode;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    public String getChoice() {
        return result;
    }

    public void setChoice(String result) {
        this.result = result;
    }

    /**
     * Splits spotCheckDispose on commas the first time and returns the same list afterwards, so
     * every caller shares one list. "A,B,C" gives [A, B, C]; a null or empty value gives an empty
     * list. String.split drops trailing empty parts, so "A,B," gives [A, B].
     */
    public ArrayList<String> getList() {
        if (list == null) {
            list = new ArrayList<>();
            if (!TextUtils.isEmpty(spotCheckDispose)) {
                String[] splits = spotCheckDispose.split(",");
                for (int i = 0; i < splits.length; i++) {
                    list.add(splits[i]);
                }
            }
        }
        return list;
    }
}
