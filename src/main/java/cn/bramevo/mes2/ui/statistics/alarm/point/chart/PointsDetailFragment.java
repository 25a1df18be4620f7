/*
 * Pages between a filter form (page 0) and a chart (page 1) in a view pager. When the filter
 * submits, the chart's loop starts with that entry, the pager's touch mode is switched on, and the
 * pager moves to the chart. Up and down views act as page switches; each one appears only on the
 * page it does not lead to.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.aj.library.widget.OnPageChangeListenerImp;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.BaseXLazyLoadFragment;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.databinding.FragmentPointsDetailBinding;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;

import com.tdx.lib.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailFragment extends BaseXLazyLoadFragment<FragmentPointsDetailBinding, BasePresenter> {

    private PointBean mPointBean;
    /**
     * Stays null until initData runs, so updateSelectedPoint does nothing before then.
     */
    private PointFilterFragment pointFilterFragment;

    public PointsDetailFragment() {
    }

    public PointsDetailFragment(PointBean pointBean) {
        mPointBean = pointBean;
    }

    @Override
    protected FragmentPointsDetailBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPointsDetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void refresh() {

    }

    /**
     * Replaces the filter's points but does not query; the chart changes only on the next submit.
     */
    public void updateSelectedPoint(PointBean bean) {
        if (pointFilterFragment != null) {
            List<PointBean> pointBeans = new ArrayList<>();
            pointBeans.add(bean);
            pointFilterFragment.setFilterPointAdapter(pointBeans);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Passing mPointBean on means that, if it is non-null, the filter queries by itself once
        // it lazily loads.
        fragments.add(pointFilterFragment = new PointFilterFragment(mPointBean));
        PointChartFragment pointChartFragment = new PointChartFragment();
        fragments.add(pointChartFragment);

        pointFilterFragment.setSelectListener(new SelectedListener<SubmitPointEntry>() {
            @Override
            public void select(SubmitPointEntry item) {
                // Touch mode starts false, set below, and is turned on only here, after the first
                // submit.
                mBinding.viewPager.setTouchMode(true);
                pointChartFragment.startLoop(item);
                mBinding.viewPager.setCurrentItem(1);
            }
        });
        ViewPager2Adapter adapter = new ViewPager2Adapter(getChildFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 shows upView, which leads back to page 0, and page 0 shows downView,
                // which leads to page 1.
                if (position == 1) {
                    mBinding.upView.setVisibility(View.VISIBLE);
                    mBinding.downView.setVisibility(View.GONE);
                } else {
                    mBinding.upView.setVisibility(View.GONE);
                    mBinding.downView.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.viewPager.setTouchMode(false);
        mBinding.upView.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(0));
        mBinding.downView.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(1));
    }
}
