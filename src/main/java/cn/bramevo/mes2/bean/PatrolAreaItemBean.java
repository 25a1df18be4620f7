/*
 * Describes one area on a patrol route, with its execution state, skip rule and the ways a
 * clock-in can be made there. convert derives three UI flags from these values and threads a skip
 * permission from one area to the next. compareTo orders areas by areaConfigNo. The reserved field
 * decides both the status label and whether the area still needs execution.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PatrolAreaItemBean implements MultiItemEntity, Serializable, Comparable {
    private String id;
    private String timingDealId;
    private int areaConfigNo;
    private String lineCode;
    private String taskCode;
    private String taskName;
    private String areaCode;
    private String areaName;
    private String reserved;
    private String allowSkip;
    private String nfcId;
    private String clockMethod;
    private String status;
    private String factory;
    private String equipment;
    private String equipmentCode;
    private String patrolLine;
    private String patrolLineCode;

    /**
     * Derived by convert and false until it runs; not part of the serialized form.
     */
    private transient boolean canJump, handsClock, nfcClock;


    /**
     * The area may be skipped when the passed-in permission holds, the area allows skipping, or it
     * needs no execution. Clock-in flags come from clockMethod: hand clocking if it contains "手",
     * NFC if it contains "nfc" in any case; an empty clockMethod leaves both flags unchanged. The
     * return value is defJump, except that an area still needing execution returns false, so
     * passing it as the next area's defJump lets the first pending area end the free skip. Example
     * with reserved 0, 1, 1 and defJump true: the calls return true, false, false, and the third
     * area can be skipped only if it allows skipping.
     */
    public boolean convert(boolean defJump) {
        boolean execute = areaPatrolNeedExec();
        canJump = defJump || allowSkip() || !execute;

        if (!TextUtils.isEmpty(clockMethod)) {
            handsClock = clockMethod.contains("手");
            nfcClock = clockMethod.toLowerCase().contains("nfc");
        }
        if (execute) {
            defJump = false;
        }
        return defJump;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setTimingDealId(String timingDealId) {
        this.timingDealId = timingDealId;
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
     * reserved 0 reads as executed, 1 as not executed, and any other number as in progress.
     */
    public String getAreaStatus() {
        int i = StringUtils.toInt(reserved);
        if (i == 0) {
            return "已执行";
        } else if (i == 1) {
            return "未执行";
        }
        return "执行中";
    }

    /**
     * Any reserved value other than 0, including in-progress values, counts as still needing
     * execution.
     */
    public boolean areaPatrolNeedExec() {
        int i = StringUtils.toInt(reserved);
        return i != 0;
    }

    public boolean isJump() {
        return canJump;
    }

    public boolean allowSkip() {
        return Tool.isAvailable(allowSkip);
    }

    public String getClockMethod() {
        return clockMethod;
    }

    public boolean showNFCClock() {
        return nfcClock;
    }

    public boolean showHandsClock() {
        return handsClock;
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

    public String getNfcId() {
        return nfcId;
    }

    /**
     * Orders areas ascending by areaConfigNo: 3 against 5 gives −2, so area 3 comes first. Any
     * object that is not an area compares as equal.
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof PatrolAreaItemBean) {
            return areaConfigNo - ((PatrolAreaItemBean) obj).areaConfigNo;
        }
        return 0;
    }
}
