/*
 * Hosts two pages in a ViewPager2: an overview page and a detail chart page built for the point
 * passed in the launch intent. Picking a point in the overview pushes it into the detail fragment
 * and switches to page 1, and two header views switch pages directly. setCurrent keeps the header
 * highlighting in step with the visible page. The screen opens on the detail page when the intent
 * carries a point, otherwise on the overview.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.databinding.ActivityActualTimePointBinding;
import cn.bramevo.mes2.ui.statistics.alarm.point.chart.PointsDetailFragment;
import cn.bramevo.mes2.ui.statistics.alarm.point.total.ActualTimePointOverviewFragment;

import com.tdx.lib.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时点管理
 */
public class PointChartActivity extends BaseBingingActivity<ActivityActualTimePointBinding, BasePresenter> {

    /**
     * Wraps the alarm point in a PointBean under the "data" extra, which initData reads back as a
     * Serializable.
     */
    public static void start(Context context, AlarmPointBean entry) {
        Intent intent = new Intent();
        intent.putExtra("data", new PointBean(entry));
        startSingleTop(context, intent, PointChartActivity.class);
    }

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected ActivityActualTimePointBinding getBinding() {
        return ActivityActualTimePointBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("实时测点查看");
        PointBean point = (PointBean) getIntent().getSerializableExtra("data");
        PointsDetailFragment detailFragment = new PointsDetailFragment(point);
        // The overview's selection callback captures the same detail fragment instance that is
        // added as page 1, so updates reach the page being shown.
        mFragments.add(new ActualTimePointOverviewFragment(new SelectedListener<PointBean>() {
            @Override
            public void select(PointBean point) {
                if (detailFragment != null) {
                    detailFragment.updateSelectedPoint(point);
                    setCurrent(1);
                }
            }
        }));
        mFragments.add(detailFragment);
        mBinding.viewPager.setAdapter(new ViewPager2Adapter(getSupportFragmentManager(), mFragments));

        mBinding.overView.setOnClickListener(v -> setCurrent(0));
        mBinding.filterView.setOnClickListener(v -> setCurrent(1));

        hideLoading();

        if (point != null) {
            setCurrent(1);
        } else {
            setCurrent(0);
        }
    }

    /**
     * Index 1 is the detail page and any other value is treated as the overview; the selected tab
     * gets the blue colour and the other gets the item_bg drawable.
     */
    private void setCurrent(int current) {
        mBinding.viewPager.setCurrentItem(current, false);
        if (current == 1) {
            mBinding.overView.setBackgroundResource(R.drawable.item_bg);
            mBinding.filterView.setBackgroundColor(getColor(R.color.color_status_blue));
        } else {
            mBinding.overView.setBackgroundColor(getColor(R.color.color_status_blue));
            mBinding.filterView.setBackgroundResource(R.drawable.item_bg);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
