/*
 * Shows point data sources as rows of text and highlights the one whose name matches the current
 * selection: white background with black text, while other rows use the dark theme colours. The
 * selection is kept as a data source name, not as an object reference. Tapping an unselected row
 * stores its name, redraws the whole list so the old highlight clears, and then passes the item to
 * the listener.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.choice;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bramevo.mes2.App;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.PointsSourceBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BQuickAdapter<PointsSourceBean> {

    /**
     * Name of the selected source; each row is compared against it on every bind.
     */
    private String mSelected;
    private int mUnSelectedBgColor = App.getApplication().getColor(R.color.dark_bg);
    private int mTextUnSelectColor = App.getApplication().getColor(R.color.black444);
    
    public MenuAdapter(List<PointsSourceBean> list, PointsSourceBean selected) {
        super(R.layout.item_choice_point_source,list);
        // The selected bean must not be null; only its name is kept.
        mSelected = selected.getDataSourceName();
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsSourceBean item) {
        final String dataSourceName = item.getDataSourceName();
        TextView textView = helper.getView(R.id.item_text);
        textView.setText(dataSourceName);
        final boolean isSelected = isSelected(item);
        if(isSelected){
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
        }else{
            textView.setBackgroundColor(mUnSelectedBgColor);
            textView.setTextColor(mTextUnSelectColor);
        }
        textView.setOnClickListener(v -> {
            // Tapping the row that is already selected does nothing, so the listener does not fire
            // twice for the same source.
            if(!isSelected){
                mSelected = dataSourceName;
                notifyDataSetChanged();
                if(listener!=null){
                    listener.select(item);
                }
            }
        });
    }

    private boolean isSelected(PointsSourceBean source){
        // TextUtils.equals is null-safe, so a null name matches a null selection.
        return source!=null && TextUtils.equals(source.getDataSourceName(), mSelected);
    }
}
