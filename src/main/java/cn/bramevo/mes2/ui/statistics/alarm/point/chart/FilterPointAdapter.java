/*
 * Lists selected points by name, each with a delete control that removes that row from the
 * adapter's data.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import androidx.annotation.NonNull;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.PointBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterPointAdapter extends BQuickAdapter<PointBean> {

    public FilterPointAdapter(List<PointBean> data) {
        super(R.layout.item_defect_edit_person, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PointBean item) {
        holder.setText(R.id.item_text, item.getPointName());
        holder.getView(R.id.item_delete)
                .setOnClickListener(v -> {
                    // The position is read when the click happens rather than at bind time, so it
                    // matches the row even after earlier removals have shifted the list.
                    remove(holder.getAdjustPosition());
                });
    }
}
