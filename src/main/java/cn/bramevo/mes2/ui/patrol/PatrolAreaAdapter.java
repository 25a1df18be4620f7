/*
 * Binds patrol areas to list rows: number, name and status text, plus hand, NFC and skip labels
 * toggled from the bean's flags. Tapping a row hands its bean to the inherited listener.
 */
package cn.bramevo.mes2.ui.patrol;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.PatrolAreaItemBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatrolAreaAdapter extends BQuickAdapter<PatrolAreaItemBean> {

    public PatrolAreaAdapter(List<PatrolAreaItemBean> data) {
        super(R.layout.item_patrol_area, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PatrolAreaItemBean bean) {
        // The top connector line's visibility depends on whether this is the first row (adjusted
        // position 0). Concatenating the number with an empty string makes it text before it is
        // set.
        holder.setGone(R.id.item_top_mid_line, holder.getAdjustPosition() != 0)
                .setText(R.id.item_num, bean.getAreaConfigNo() + "")
                .setText(R.id.item_text, bean.getAreaName())
                .setText(R.id.item_exec_status, bean.getAreaStatus())
                .setGone(R.id.item_hand_label, bean.showHandsClock())
                .setGone(R.id.item_nfc_label, bean.showNFCClock())
                .setGone(R.id.item_skip_label, bean.allowSkip());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(bean);
            }
        });
    }
}
