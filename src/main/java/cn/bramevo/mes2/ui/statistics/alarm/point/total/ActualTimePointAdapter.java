/*
 * Renders the real-time point list as three row types: a group title, a point row showing name,
 * value and unit, and a bottom marker. Together these make up each group. The presenter builds
 * that flat sequence. Tapping a point row passes its bean to the listener.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.total;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.bean.PointsGroupBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActualTimePointAdapter extends BLoadingMultiItemQuickAdapter<PointBean> {

    public ActualTimePointAdapter(List<MultiItemEntity> data) {
        super(data);
        // group title rows
        addItemType(1, R.layout.item_actual_time_title);
        // Bottom marker rows close each group and use their own layout.
        addItemType(BottomEntry.TYPE, R.layout.item_actual_time_bottom);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, PointBean item) {
        helper.setText(R.id.item_name, item.getViewName())
                .setText(R.id.item_value, item.getValue())
                .setText(R.id.item_unit, item.getUnit());

        // The listener can be null, so it is checked on each tap rather than at bind time.
        helper.getView(R.id.item_root).setOnClickListener(v -> {
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_actual_time_point;
    }

    @Override
    public boolean othersConvert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                return convertTitle(holder, (PointsGroupBean) item);
            // Bottom rows carry no data, so returning true only marks them as handled with nothing
            // to bind.
            case BottomEntry.TYPE:
                return true;
        }
        // Any other type falls back to the base adapter's handling.
        return super.othersConvert(holder, item);
    }

    private boolean convertTitle(BaseViewHolder holder, PointsGroupBean title) {

        holder.setText(R.id.item_text, title.getGroupName());

        return true;
    }
}
