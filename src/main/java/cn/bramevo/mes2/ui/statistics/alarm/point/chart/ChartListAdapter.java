/*
 * Shows one row per test point with its name and a nested list of its alarm values, each paired
 * with the time at the same index in the point's times list. The inner adapter is stored as the
 * inner RecyclerView's tag, so a recycled row reuses it and only swaps the data.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.TestPointValueBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChartListAdapter extends BQuickAdapter<TestPointValueBean> {

    public ChartListAdapter(List<TestPointValueBean> data) {
        super(R.layout.item_cart_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestPointValueBean item) {
        holder.setText(R.id.item_text, item.getPointName());

        RecyclerView innerRlv = holder.getView(R.id.item_rlv);

        Object tag = innerRlv.getTag();

        // A recycled row already carries its InnerAdapter in the tag, so its lists are replaced
        // rather than creating a new layout manager and adapter on each bind.
        if (tag != null && tag instanceof InnerAdapter) {
            InnerAdapter adapter = (InnerAdapter) tag;
            adapter.updateList(item.getAlarmValues(), item.getTimes(), false);
        } else {
            innerRlv.setLayoutManager(new LinearLayoutManager(mContext));
            InnerAdapter adapter = new InnerAdapter(item.getAlarmValues(), item.getTimes());
            innerRlv.setAdapter(adapter);
            innerRlv.setTag(adapter);
        }
    }


    static class InnerAdapter extends BQuickAdapter<String> {
        private List<String> times;

        public InnerAdapter(List<String> data, List<String> times) {
            super(R.layout.item_chart_list_inner, data);
            this.times = times;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            // The time is taken from the times list by the row's adjusted position, so times must
            // be at least as long as the values list.
            holder.setText(R.id.item_time, times.get(holder.getAdjustPosition()))
                    .setText(R.id.item_value, item);
        }

        public void updateList(List<String> temp, List<String> times, boolean append) {
            super.updateList(temp, append);
            this.times = times;
        }
    }
}
