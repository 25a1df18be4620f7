/*
 * Holds one special-equipment check record: the inherited device and schedule fields plus
 * completion times, a due time, a check name and photo-and-note detail rows. updateDeviceInfo
 * loads a device and clears the check state through updateCheckInfo, which is then filled from an
 * earlier record. submitConvert runs last: it stamps the creator and time, computes the next due
 * time and copies those stamps onto the detail rows.
 */
package cn.bramevo.mes2.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.util.DateFormatManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecialDeviceCheckInfoBean extends SpecialDeviceInfoBean {
    public final static int TYPE = 2304211;
    private String thisCheckTime; // 本次完成时间
    private String lastCheckTime; // 上次完成时间
    /**
     * Transient copy that updateCheckInfo sets together with lastCheckTime; getLastCheckTime reads
     * this copy, while getRealLastCheckTime reads the field.
     */
    private transient String netLastCheckTime;
    private String thisDueTime;
    /**
     * Due time as loaded. submitConvert overwrites only thisDueTime, so afterwards getThisDueTime
     * still returns the loaded value and getRealThisDueTime returns the computed next one.
     */
    private transient String netDueTime;
    private String checkName; // 检查记录名称
    private List<SpecialDeviceCheckInfoBean.DetailBean> specialEquipmentCheckDetailes;//检查记录明细表

    public SpecialDeviceCheckInfoBean() {
    }

    public SpecialDeviceCheckInfoBean(String thisDueTime) {
        this.thisDueTime = thisDueTime;
    }

    @Override
    public String getCheckName() {
        return checkName;
    }


    /**
     * The check name comes from item.getCheckName(), which yields a check record's checkName and
     * otherwise its datesource. The final updateCheckInfo(null, true) clears the times, audit
     * fields and documentNo, which the parent leaves untouched for a non-null item.
     */
    @Override
    public void updateDeviceInfo(SpecialDeviceInfoBean item, boolean isNet) {
        super.updateDeviceInfo(item, isNet);
        if (item == null) {
            checkName = null;
        } else {
            checkName = item.getCheckName();
        }
        updateCheckInfo(null, true);
    }

    /**
     * Always drops the detail list first. A null item clears the times, audit fields and
     * documentNo. Otherwise the due time is copied. With isNet the item's completion time becomes
     * the last completion and the new one starts empty; without it both times are copied
     * unchanged.
     */
    public void updateCheckInfo(SpecialDeviceCheckInfoBean item, boolean isNet) {
        specialEquipmentCheckDetailes = null;

        if (item == null) {
            netDueTime = thisDueTime = null;
            netLastCheckTime = lastCheckTime = null;
            thisCheckTime = null;
            updateUserId = updateUser = null;
            updatedAt = null;
            createUser = createUserId = null;
            createdAt = null;
            documentNo = null;
        } else {
            if (isNet) {
                netLastCheckTime = lastCheckTime = item.thisCheckTime;
                thisCheckTime = null;
            } else {
                netLastCheckTime = lastCheckTime = item.lastCheckTime;
                thisCheckTime = item.thisCheckTime;
            }
            netDueTime = thisDueTime = item.thisDueTime;
        }
    }

    public String getThisCheckTime() {
        return thisCheckTime;
    }

    public void setThisCheckTime(String thisCheckTime) {
        this.thisCheckTime = thisCheckTime;
    }

    public String getLastCheckTime() {
        return netLastCheckTime;
    }

    public String getRealLastCheckTime() {
        return lastCheckTime;
    }

    public String getThisDueTime() {
        return netDueTime;
    }

    public String getRealThisDueTime() {
        return thisDueTime;
    }

    public List<SpecialDeviceCheckInfoBean.DetailBean> getSpecialEquipmentCheckDetails() {
        return specialEquipmentCheckDetailes;
    }

    public void setSpecialEquipmentCheckDetails(List<SpecialDeviceCheckInfoBean.DetailBean> specialEquipmentCheckDetailes) {
        this.specialEquipmentCheckDetailes = specialEquipmentCheckDetailes;
    }

    /**
     * Fixed-date mode jumps one year past lastTime's year and sets the configured month and day,
     * so month 3 and day 15 land on the 15th of March of the next year. Interval mode adds month
     * months, and the lenient Calendar carries into the year: month index 10 plus 4 is 14, which
     * becomes February of the following year. A null or unparseable lastTime is caught and yields
     * null.
     */
    private String createNextDueTime(String lastTime) {
        try {
            Date date =DateFormatManager.simpleDateFormatThreadLocal3.get().parse(lastTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = StringUtils.toInt(getMonth());
            if (isPeriod()) {//固定周期日期
                int day = StringUtils.toInt(getDay());
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
            } else {//隔多久
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + month);
            }
            return DateFormatManager.simpleDateFormatThreadLocal3.get().format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Time and user are stamped first because the loop below copies them onto the rows. The due
     * time is derived from netDueTime, which this method never changes, so repeated calls do not
     * advance it twice. A null netDueTime gives a null thisDueTime.
     */
    public void submitConvert() {
        SimpleUserBean user = AppData.mInstance().getCurrentUser();

        createdAt = DateFormatManager.simpleDateFormatThreadLocal3.get().format(new Date());
        createUser = user.getName();
        createUserId = user.getId();

        // 更新下次完成时间
        thisDueTime = createNextDueTime(netDueTime);

        if (specialEquipmentCheckDetailes != null && specialEquipmentCheckDetailes.size() > 0) {
            for (DetailBean item :
                    specialEquipmentCheckDetailes) {
                item.factory = factory;
                item.documentNo = documentNo;
                item.createdAt = createdAt;
                item.createUserId = createUserId;
                item.createUser = createUser;
            }
        }

    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    public static class DetailBean implements MultiItemEntity, IPreviewInfo, Parcelable {
        public final static int TYPE = 1;
        private String createUser;
        private String createUserId;
        private String updateUser;
        private String updateUserId;
        private String createdAt;
        private String updatedAt;
        private String id;//记录ID
        private String insertTime;//插入时间
        private String picture;//照片
        /**
         * True while picture holds a local file path; setNetUrl clears it when picture becomes a
         * URL.
         */
        private transient boolean isLocalMedia;
        private String illustrate;//说明
        private String specialCheckId;//特种设备检查记录id
        private String factory;//工厂
        private String documentNo;//单据编号

        public DetailBean() {
        }
        /**
         * Prefers the compressed file and falls back to the real path when no compressed path
         * exists.
         */
        public DetailBean(LocalMedia item) {
            this.picture = item.getCompressPath();
            isLocalMedia = true;
            if (TextUtils.isEmpty(picture)) {
                this.picture = item.getRealPath();
            }
        }

        public boolean isLocalMedia() {
            return isLocalMedia;
        }

        public void setNetUrl(String url){
            isLocalMedia = false;
            this.picture = url;
        }

        @Override
        public String getUrl() {
            return picture;
        }

        public String getRemark() {
            return illustrate;
        }

        public void setRemark(String remark) {
            this.illustrate = remark;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }

        @Override
        public int getItemType() {
            return TYPE;
        }

        // 下面实现Parcelable
        protected DetailBean(Parcel in) {
            // Only picture crosses a parcel, mirroring writeToParcel; every other field comes back
            // null and isLocalMedia comes back false.
            picture = in.readString();
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picture);
        }

        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }
}
