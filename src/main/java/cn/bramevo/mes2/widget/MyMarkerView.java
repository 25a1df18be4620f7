/*
 * Chart marker that shows the highlighted entry's y value in the tv_content view of the layout
 * passed to the constructor.
 */
package cn.bramevo.mes2.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import cn.bramevo.mes2.R;

/**
 * 图表选中点的数值提示
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before calling super, so the base class lays out the marker with the new
        // text. For example, a y of 12.5f shows "12.5".
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
