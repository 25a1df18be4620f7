/*
 * Binds a mixed list of plain form rows and to-do rows to their layouts. Each item's getItemType
 * code chooses a layout registered in the constructor and a convert method in othersConvert. Codes
 * not handled there are left to the base adapter. Plain form rows use the getNormalRes layout and
 * are filled in convertItem. Every click goes to the single FormItemClickListener set through
 * setClickListener, and is dropped while none is set.
 */
package cn.bramevo.mes2.ui.form;

import android.text.TextUtils;
import android.view.View;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.StockAlarmBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FormListAdapter extends BLoadingMultiItemQuickAdapter<FormListItemBean> {

    /**
     * Receives every row action and may be null. Each handler reads this field when the click
     * happens, not at bind time, so a listener set after binding still gets the clicks.
     */
    private FormItemClickListener clickListener;

    /**
     * Each code pairs a layout with a bean class. othersConvert casts by the same code, so a bean
     * whose getItemType returns one of these codes must be that class, or the cast throws
     * ClassCastException.
     */
    public FormListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(23040701, R.layout.item_form_periodic);
        addItemType(2304072, R.layout.item_form_stock_alarm);
        addItemType(2304101, R.layout.item_form_patrol);
        addItemType(2304102, R.layout.item_form_point_alarm);
        addItemType(2304211, R.layout.item_form_special_device_check);
    }

    /**
     * Returns true once a to-do row is bound here; any other code is passed on to the base
     * adapter's othersConvert.
     */
    @Override
    public boolean othersConvert(BaseViewHolder holder, MultiItemEntity itemEntity) {
        if (itemEntity.getItemType() == 23040701) {
            convertPeriodicWork(holder, (PeriodicWorkBean) itemEntity);
            return true;
        } else if(itemEntity.getItemType() == 2304072) {
            convertStockAlarm(holder, (StockAlarmBean) itemEntity);
            return true;
        } else if(itemEntity.getItemType() == 2304101) {
            convertPatrol(holder, (PatrolTaskDetailBean) itemEntity);
            return true;
        } else if(itemEntity.getItemType() == 2304102) {
            convertPointAlarm(holder, (AlarmPointBean) itemEntity);
            return true;
        } else if(itemEntity.getItemType() == 2304211) {
            convertSpecialDeviceCheck(holder, (SpecialDeviceCheckInfoBean) itemEntity);
            return true;
        }
        return super.othersConvert(holder, itemEntity);
    }

    private void convertSpecialDeviceCheck(BaseViewHolder holder, SpecialDeviceCheckInfoBean itemEntity) {
        holder.setText(R.id.item_special_device_name, itemEntity.getEquipmentName())
                .setText(R.id.item_check_name, itemEntity.getCheckName())
                .setText(R.id.item_deathline, itemEntity.getRealThisDueTime());
        // Click listeners are reassigned on every bind because holders are reused across
        // positions, so each closure must capture the bean currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.jumpSpecialDeviceCheckDetail(itemEntity);
        });
    }

    private void convertPointAlarm(BaseViewHolder holder, AlarmPointBean itemEntity) {
        holder.setText(R.id.item_device_name, itemEntity.getEquipmentName())
                .setText(R.id.item_create_date, itemEntity.getStartTime());

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.jumpAlarmDeviceDetail(itemEntity);
        });

        View closeBtn = holder.getView(R.id.item_close);
        // The close button shows only while the alarm has no close time (null or empty per
        // TextUtils.isEmpty); visibility is set in both branches because a reused view may still
        // carry the other state.
        if (TextUtils.isEmpty(itemEntity.getCloseAlarmTime())) {
            closeBtn.setOnClickListener(v -> {
                if (clickListener != null) clickListener.closeAlarmDevice(itemEntity);
            });
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
    }

    private void convertPatrol(BaseViewHolder holder, PatrolTaskDetailBean itemEntity) {
        holder.setText(R.id.item_form_content, itemEntity.getPatrolLine())
                .setText(R.id.item_inspection_date, itemEntity.getTaskTime());

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.jumpPatrolDetail(itemEntity);
        });
    }

    private void convertStockAlarm(BaseViewHolder holder, StockAlarmBean itemEntity) {
        holder.setText(R.id.item_material_name, itemEntity.getEquipmentName())
                .setText(R.id.item_alarm_date, itemEntity.getDate());

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.jumpStockAlarmDetail(itemEntity);
        });
    }

    private void convertPeriodicWork(BaseViewHolder holder, PeriodicWorkBean itemEntity) {
        holder.setText(R.id.form_name, itemEntity.getWorkName())
                .setText(R.id.work_date, itemEntity.getDate());

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.jumpPeriodicWorkDetail(itemEntity);
        });
    }

    /**
     * Can be called at any time; handlers look up the field when clicked.
     */
    public void setClickListener(FormItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Layout used for plain form rows, which convertItem fills.
     */
    @Override
    protected int getNormalRes() {
        return R.layout.item_form_instance;
    }

    /**
     * Fills a plain form row with its name, state, people, time, info and code. Tapping the row
     * calls select, and delete is reachable only through the delete button.
     */
    @Override
    protected void convertItem(BaseViewHolder helper, FormListItemBean itemData) {
        helper.setText(R.id.form_name, itemData.getName())
                .setText(R.id.form_state, itemData.getStrState())
                .setText(R.id.form_creater, itemData.getCreator().getName())
                .setText(R.id.form_deal_user, itemData.getDealUsers())
                .setText(R.id.form_create_time, itemData.getCreatedAt())
                .setText(R.id.form_show_info, itemData.getFormShowInfo())
                .setText(R.id.form_code, itemData.getCode());
        helper.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.select(itemData);
        });

        View delBtn = helper.getView(R.id.delBtn);
        // The delete button is hidden, not disabled, when canDelete is false, so the user sees no
        // delete action at all.
        if (itemData.canDelete()) {
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(v -> {
                if (clickListener != null) clickListener.delete(itemData);
            });
        } else {
            delBtn.setVisibility(View.GONE);
        }
    }
}
