/*
 * Merges the inherited form list with five optional lists of other record types into one sorted
 * list for a multi-type adapter. Callers fill the lists through the setters and then call sort.
 * sort gathers every non-empty list as IFormSort items, orders them by IFormSort's natural order
 * and stores the result in mList. getMultiItemList returns that stored list, so it is null until
 * sort has run and does not reflect setter calls made afterwards.
 */
package cn.bramevo.mes2.bean;

import cn.aj.library.bean.ListDataBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormListBigBean extends ListDataBean<FormListItemBean> {
    private List<StockAlarmBean> stockAlarmList;
    private List<AlarmPointBean> alarmPointList;

    private List<PatrolTaskDetailBean> inspectionList;
    private List<PeriodicWorkBean> periodicWorkList;
    private List<SpecialDeviceCheckInfoBean> specialDeviceCheckList;
    private ArrayList<MultiItemEntity> mList;


    @Override
    public List<FormListItemBean> getList() {
        return super.getList();
    }

    public void setStockAlarmList(List<StockAlarmBean> stockAlarmList) {
        this.stockAlarmList = stockAlarmList;
    }

    public void setAlarmPointList(List<AlarmPointBean> alarmPointList) {
        this.alarmPointList = alarmPointList;
    }

    public void setInspectionList(List<PatrolTaskDetailBean> inspectionList) {
        this.inspectionList = inspectionList;
    }

    public void setPeriodicWorkList(List<PeriodicWorkBean> periodicWorkList) {
        this.periodicWorkList = periodicWorkList;
    }

    public void setSpecialDeviceCheckList(List<SpecialDeviceCheckInfoBean> specialDeviceCheckList) {
        this.specialDeviceCheckList = specialDeviceCheckList;
    }


    /**
     * Null or empty lists are skipped. Collections.sort is stable, so items that compare equal
     * keep the gathering order: base list, periodic work, stock alarms, alarm points, inspections,
     * then special device checks. Each call rebuilds mList from scratch.
     */
    public void sort() {
        ArrayList<IFormSort> sortList = new ArrayList<>();
        List<FormListItemBean> list = getList();
        if (list != null && list.size() > 0) {
            sortList.addAll(list);
        }
        if (periodicWorkList != null && periodicWorkList.size() > 0) {
            sortList.addAll(periodicWorkList);
        }

        if (stockAlarmList != null && stockAlarmList.size() > 0) {
            sortList.addAll(stockAlarmList);
        }
        if (alarmPointList != null && alarmPointList.size() > 0) {
            sortList.addAll(alarmPointList);
        }
        if (inspectionList != null && inspectionList.size() > 0) {
            sortList.addAll(inspectionList);
        }

        if (specialDeviceCheckList != null && specialDeviceCheckList.size() > 0) {
            sortList.addAll(specialDeviceCheckList);
        }

        Collections.sort(sortList);
        mList = new ArrayList<>(sortList);
    }

    /**
     * Returns the list built by the last sort call, or null if sort has not run yet.
     */
    public List<MultiItemEntity> getMultiItemList() {
        return mList;
    }
}
