/*
 * Binds each patrol task to one item_patrol_info row and forwards row taps to the listener, which
 * PatrolListActivity sets to itself. Title, line code, time, creator, task code, notifier and
 * status come from the bean; the deal-user field is always blank. The same layout is registered
 * under item type 2304101 and returned as the normal layout.
 */
package cn.bramevo.mes2.ui.patrol.list;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PatrolListAdapter extends BLoadingMultiItemQuickAdapter<PatrolTaskDetailBean> {
    public PatrolListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(2304101, R.layout.item_patrol_info);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, PatrolTaskDetailBean item) {
        holder.setText(R.id.item_title, item.getPatrolLine())
                .setText(R.id.item_patrol_line_code, item.getPatrolLineCode())
                .setText(R.id.item_exec_date, item.getTaskTime())
                .setText(R.id.item_create_user, item.getCreateUserName())
                .setText(R.id.item_order_num, item.getTaskCode())
                .setText(R.id.item_duty_user, item.getNotifierName())
                .setText(R.id.item_deal_user, "")
                .setText(R.id.item_status, item.getStatus());
        // A fresh click listener is set on every bind, so a recycled row always reports the task
        // now bound to it; with no listener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_patrol_info;
    }
}
