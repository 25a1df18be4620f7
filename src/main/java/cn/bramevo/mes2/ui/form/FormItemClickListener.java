/*
 * Declares the row actions the form list adapter fires when rows are tapped. Plain form rows use
 * the inherited select and delete. Each to-do bean type has its own detail jump, and alarm points
 * also have a separate close action.
 */
package cn.bramevo.mes2.ui.form;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.StockAlarmBean;

public interface FormItemClickListener extends SelectedListener<FormListItemBean> {
    void delete(FormListItemBean bean);
    void jumpPeriodicWorkDetail(PeriodicWorkBean bean);
    void jumpStockAlarmDetail(StockAlarmBean bean);
    void jumpPatrolDetail(PatrolTaskDetailBean bean);
    void jumpAlarmDeviceDetail(AlarmPointBean bean);
    void closeAlarmDevice(AlarmPointBean bean);
    void jumpSpecialDeviceCheckDetail(SpecialDeviceCheckInfoBean bean);
}
