/*
 * Shows each special device's code, name and remark in a row. Tapping a row passes that entry to
 * the inherited `listener` when one is set.
 */
package cn.bramevo.mes2.ui.devices.special.list;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceInfoEntry;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SpecialDeviceListAdapter extends BLoadingMultiItemQuickAdapter<SpecialDeviceInfoEntry> {

    public SpecialDeviceListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, SpecialDeviceInfoEntry item) {
        helper.setText(R.id.item_special_device_code, item.getEquipmentCode())
                .setText(R.id.item_special_device_name, item.getEquipmentName())
                .setText(R.id.item_special_device_remark, item.getRemark());
        // The click handler is reattached on every bind, so a recycled row always reports the item
        // it currently shows.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_special_device;
    }
}
