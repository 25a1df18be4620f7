/*
 * Renders each WBS row in the item_wbs layout and reports a tapped row's bean to the adapter's
 * listener.
 */
package cn.bramevo.mes2.ui.material.wbs;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.WbsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WbsListAdapter extends BLoadingMultiItemQuickAdapter<WbsBean> {

    public WbsListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, WbsBean item) {
        // Name and id are joined with a slash: name "Pump" and id "A1" show as "Pump/A1".
        helper.setText(R.id.item_wbs_name,String.format("%s/%s",item.getWbsName(),item.getWbsId()));
        // The click is ignored while no listener is set.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_wbs;
    }
}
