/*
 * Read-only record of an alarm on a named point of a piece of equipment. It can be used as a bar
 * entry, as an IFormSort item and as one row type in a multi-type list adapter. Nothing in the
 * class assigns its instance fields, so each getter returns the field as it is stored.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlarmPointBean extends IFormSort implements IBarEntry, MultiItemEntity {
    private String id;
    private String equipmentCode;
    private String equipmentName;
    private int alarmValue;
    private String alarmEndTime;
    private String alarmStartTime;
    private String pointName;//点名
    private String pointLongName;//点描述
    private String alarmName;//告警名称
    private String highLimit;
    private String lowLimit;
    private String closeAlarmTime;
    /**
     * Row type returned by getItemType, which the multi-item adapter uses to pick the layout for
     * this record.
     */
    public static final int TYPE = 2304102;
    private String updatedAt;
    private String createdAt;

    public String getId() {
        return id;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getStartTime() {
        return alarmStartTime;
    }

    public String getEndTime() {
        return alarmEndTime;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointLongName() {
        return pointLongName;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getCloseAlarmTime() {
        return closeAlarmTime;
    }


    @Override
    public String toString() {
        return String.format("%s:%s", pointName, alarmValue);
    }

    @Override
    public float getValue() {
        return alarmValue;
    }

    @Override
    public String getStrValue() {
        return alarmValue + "";
    }

    @Override
    public String getSortKeyWords() {
        // TextUtils.isEmpty is true for both null and "", so a record with no updatedAt sorts by
        // createdAt, and any non-empty updatedAt is always used instead.
        if (TextUtils.isEmpty(updatedAt)) return createdAt;
        return updatedAt;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
