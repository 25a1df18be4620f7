/*
 * Binds each quality order row's material, status, order code, request time and quality time, and
 * forwards a row tap to the listener set by the list screen.
 */
package cn.bramevo.mes2.ui.quality;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.QualityOrderItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyQualityListAdapter extends BLoadingMultiItemQuickAdapter<QualityOrderItemBean> {

    public MyQualityListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, QualityOrderItemBean item) {
        helper.setText(R.id.item_material_name, item.getMaterialName())
                .setText(R.id.item_status, "状态：" + item.getItemState())
                .setText(R.id.item_order_num, item.getQualityCode())
                .setText(R.id.item_apply_time, item.getPleaseCheckTime())
                .setText(R.id.item_assay_time, item.getQualityTime());
        // The listener is read at click time, so a tap does nothing until setListener has been
        // called. The list screen sets itself as the listener in getAdapter.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_assay_list;
    }
}
