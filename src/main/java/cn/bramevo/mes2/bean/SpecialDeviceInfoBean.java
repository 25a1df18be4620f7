/*
 * Describes a special-equipment safety attachment and its check schedule: equipment, notifier and
 * audit fields, plus a check type and the month and day that drive the due-date math.
 * updateDeviceInfo either copies the device and schedule fields from another bean or clears them.
 * createDueTimeByCreatedAt derives a due date from the update time, or from the creation time when
 * no update time is set. The Parcelable methods move every declared field in one fixed order. The
 * same bean feeds lists, feeds spinners through the check-table name, and sorts by the update
 * time.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.util.DateFormatManager;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

import java.util.Calendar;
import java.util.Date;

public class SpecialDeviceInfoBean extends IFormSort implements MultiItemEntity, ISpinnerLabel, Parcelable {
    private String id; //ID
    private String number; // 安全附件编号
    private String special; // 所属特种设备(1否:0)
    public String factory; // 工厂
    private String equipmentName; // 设备名称
    private String equipmentCode; // 设备编号
    private String checkCode; // 检查表编号
    private String checkType; // 检查类型 1.定期 ,2.周期
    /**
     * Read as a calendar month in fixed-date mode and as a count of months to add in interval
     * mode.
     */
    private String month;
    private String day;
    private String notifierRoleCode;
    private String notifierRoleName;
    private String notifierCode;
    private String notifierName;
    public String datesource; //检查表名称
    private String remark;
    private String status;
    public String createdAt;
    public String updatedAt;
    public String createUserId;
    public String createUser;
    public String updateUserId;
    public String updateUser;
    public String documentNo; //检查单号

    public SpecialDeviceInfoBean() {
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Falls back to createdAt when no update time is set, so never-edited records still sort and
     * still get a due date from their creation time.
     */
    public String getUpdatedAt() {
        if (TextUtils.isEmpty(updatedAt)) {
            return createdAt;
        }
        return updatedAt;
    }

    /**
     * A null item clears the identity, notifier, audit, document, month and day fields but keeps
     * datesource, remark and status. A non-null item copies only the schedule, equipment, factory,
     * check and notifier fields; id, number, special, the audit fields and datesource stay as they
     * were.
     */
    public void updateDeviceInfo(SpecialDeviceInfoBean item, boolean isNet) {
        if (item == null) {
            id = number = special = factory = equipmentName = equipmentCode = checkCode = checkType = null;
            notifierRoleCode = notifierRoleName = notifierCode = notifierName = null;
            updateUserId = updateUser = null;
            updatedAt = null;
            createUser = createUserId = null;
            createdAt = null;
            documentNo = day = month = null;
        } else {
            month = item.month;
            day =  item.day;
            equipmentCode = item.equipmentCode;
            equipmentName = item.equipmentName;
            factory = item.factory;
            checkType = item.checkType;
            checkCode = item.checkCode;
            notifierName = item.notifierName;
            notifierCode = item.notifierCode;
            notifierRoleCode = item.notifierRoleCode;
            notifierRoleName = item.notifierRoleName;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public boolean isSpecial() {
        return Tool.isAvailable(special);
    }

    public String getNumber() {
        return number;
    }

    /**
     * True only for check type "1", which selects fixed-date scheduling in the due-date math.
     */
    public boolean isPeriod() {
        return TextUtils.equals("1", checkType);
    }

    /**
     * Maps the stored code to a display label; any other code, including null, gives an empty
     * string.
     */
    public String getCheckType() {
        if (TextUtils.equals("1", checkType)) {
            return "定期"; // 固定周期检查日期
        }
        if (TextUtils.equals("2", checkType)) {
            return "周期";
        }
        return "";
    }

    public String getCheckName() {
        return datesource;
    }

    public void setCheckName(String datesource) {
        this.datesource = datesource;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getNotifierName() {
        return notifierName;
    }

    public String getNotifierCode() {
        return notifierCode;
    }

    public String getNotifierRoleName() {
        return notifierRoleName;
    }

    public String getNotifierRoleCode() {
        return notifierRoleCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUser;
    }

    public void setUpdateUserName(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Parses getUpdatedAt() and moves it by the schedule; failures such as a null or unparseable
     * time are printed and return null. In fixed-date mode both dates are encoded as month*100+day
     * so they compare as numbers. A base of June 20 gives 620 and a configured March 15 gives 315;
     * since 620 exceeds 315, the due date is March 15 of the next year. An equal value keeps the
     * current year. In interval mode, month months are added to the base month, and the lenient
     * Calendar carries any overflow into the year.
     */
    public String createDueTimeByCreatedAt() {
        try {
            Date date = DateFormatManager.simpleDateFormatThreadLocal3.get().parse(getUpdatedAt());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = StringUtils.toInt(getMonth());
            if (isPeriod()) {//固定周期日期
                int cm = calendar.get(Calendar.MONTH) + 1;
                int cd = calendar.get(Calendar.DAY_OF_MONTH);

                int cv = cd + cm * 100;
                int day = StringUtils.toInt(getDay());
                int ov = day + month * 100;
                if (cv > ov) {//创建日期超过，明年做
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                }
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
            } else {//隔多久
                // m is the 1-based month, so m - 1 + month is the zero-based month index plus
                // month.
                int m = calendar.get(Calendar.MONTH) + 1;
                calendar.set(Calendar.MONTH, m - 1 + month);
            }
            return DateFormatManager.simpleDateFormatThreadLocal3.get().format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because the parcel stores values
     * by position with no names; a new field has to go in at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(equipmentCode);
        dest.writeString(equipmentName);
        dest.writeString(factory);
        dest.writeString(special);
        dest.writeString(number);
        dest.writeString(checkType);
        dest.writeString(datesource);
        dest.writeString(checkCode);
        dest.writeString(remark);
        dest.writeString(status);
        dest.writeString(notifierName);
        dest.writeString(notifierCode);
        dest.writeString(notifierRoleName);
        dest.writeString(notifierRoleCode);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(createUserId);
        dest.writeString(createUser);
        dest.writeString(updateUserId);
        dest.writeString(updateUser);
        dest.writeString(documentNo);
        dest.writeString(month);
        dest.writeString(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sorts by update time, falling back to creation time.
     */
    @Override
    public String getSortKeyWords() {
        return getUpdatedAt();
    }

    /**
     * The base record uses type 0; SpecialDeviceCheckInfoBean overrides this with its own type.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    // 下面实现Parcelable
    protected SpecialDeviceInfoBean(Parcel in) {
        id = in.readString();
        equipmentCode = in.readString();
        equipmentName = in.readString();
        factory = in.readString();
        special = in.readString();
        number = in.readString();
        checkType = in.readString();
        datesource = in.readString();
        checkCode = in.readString();
        remark = in.readString();
        status = in.readString();
        notifierName = in.readString();
        notifierCode = in.readString();
        notifierRoleName = in.readString();
        notifierRoleCode = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        createUserId = in.readString();
        createUser = in.readString();
        updateUserId = in.readString();
        updateUser = in.readString();
        documentNo = in.readString();
        month = in.readString();
        day = in.readString();
    }

    public static final Creator<SpecialDeviceInfoBean> CREATOR = new Creator<SpecialDeviceInfoBean>() {
        @Override
        public SpecialDeviceInfoBean createFromParcel(Parcel in) {
            return new SpecialDeviceInfoBean(in);
        }

        @Override
        public SpecialDeviceInfoBean[] newArray(int size) {
            return new SpecialDeviceInfoBean[size];
        }
    };

    /**
     * The spinner shows the check-table name, the same value getCheckName returns.
     */
    @Override
    public String spinnerLabel() {
        return datesource;
    }
}
