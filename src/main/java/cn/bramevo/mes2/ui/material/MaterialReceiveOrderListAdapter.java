/*
 * Binds each approved requisition order to one row of labelled text fields and reports a tap on
 * the row to the registered selection listener.
 */
package cn.bramevo.mes2.ui.material;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MaterialReceiveOrderListAdapter extends BLoadingMultiItemQuickAdapter<MaterialReceiveOrderBean> {

    public MaterialReceiveOrderListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_material_receive_order_list;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MaterialReceiveOrderBean item) {
        // Every field is prefixed with a fixed Chinese label; the status text is constant, showing
        // every order as approved whatever its data holds.
        holder.setText(R.id.item_tv_type, "类型：" + item.getUseType())
                .setText(R.id.item_tv_status, "状态：已审批")
                .setText(R.id.item_tv_receiver, "领用人：" + item.getReceiver())
                .setText(R.id.item_tv_cost_center, "成本中心：" + item.getCostcenter())
                .setText(R.id.item_tv_receive_order, "领料单号：" + item.getBillNo())
                .setText(R.id.item_tv_book_date, "记账日期：" + item.getBookDate())
                .setText(R.id.item_tv_receive_date, "领用日期：" + item.getReceiverTime())
                .setText(R.id.item_tv_remark, "备注：" + item.getRemark());
        // The listener is checked at click time, so rows bound before setListener was called still
        // forward their taps once a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if  (listener != null) {
                listener.select(item);
            }
        });
    }
}
