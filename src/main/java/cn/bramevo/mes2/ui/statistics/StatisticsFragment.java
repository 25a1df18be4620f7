/*
 * Shows a lazily loaded, three-column grid of statistics menu entries and opens the matching
 * screen when one is tapped. The presenter from getPresenter feeds entries in through setMenuList.
 * The adapter reports taps back through onItemClick, which maps the entry's entrance type to an
 * activity class and launches it with jumpActivity. mAdapter is the only shared state: it is built
 * on the first menu delivery, refreshed on later ones, and dropped in onDestroy.
 */
package cn.bramevo.mes2.ui.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.bramevo.mes2.EntranceType;
import cn.bramevo.mes2.base.BaseXLazyLoadFragment;
import cn.bramevo.mes2.bean.HomeMenuBean;
import cn.bramevo.mes2.databinding.FragmentHomeBinding;
import cn.bramevo.mes2.ui.adapter.HomeMenuAdapter;
import cn.bramevo.mes2.ui.defect.DefectListActivity;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceActivity;
import cn.bramevo.mes2.ui.home.IHomeContract;
import cn.bramevo.mes2.ui.patrol.list.PatrolListActivity;
import cn.bramevo.mes2.ui.statistics.alarm.DeviceAlarmListActivity;
import cn.bramevo.mes2.ui.statistics.alarm.point.PointChartActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.SpareCostListActivity;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class StatisticsFragment extends BaseXLazyLoadFragment<FragmentHomeBinding, StatisticsPresenter> implements IHomeContract.IView {

    /**
     * Null until the first setMenuList call. It is cleared again in onDestroy, so the next
     * setMenuList after that builds a fresh adapter and layout.
     */
    private HomeMenuAdapter mAdapter;

    public StatisticsFragment() {
        // Required empty public constructor
    }

    public static StatisticsFragment newInstance() {
        StatisticsFragment fragment = new StatisticsFragment();
        return fragment;
    }

    @Override
    protected FragmentHomeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected StatisticsPresenter getPresenter() {
        return new StatisticsPresenter();
    }

    @Override
    protected void lazyLoadData() {
        loadData();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setMenuList(List<HomeMenuBean> menus) {
        // The first call wires up the layout manager, span lookup and adapter. Later calls only
        // swap the data, so the existing grid setup stays attached.
        if (mAdapter == null) {
            mAdapter = new HomeMenuAdapter(getActivity(), menus, this);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            mBinding.homeMenuRecycler.setLayoutManager(manager);
            // The adapter's span lookup decides how many of the three columns each item occupies.
            manager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());
            mBinding.homeMenuRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.update(menus);
        }
    }

    @Override
    public void onItemClick(HomeMenuBean item, int position) {
        // Every launch gets this bundle, but only the patrol statistics case puts anything in it.
        Bundle bundle = new Bundle();
        Class<?> cls = null;
        switch (item.getEntranceType()) {

            case EntranceType.SPARE_COST:
                cls = SpareCostListActivity.class;
                break;
            case EntranceType.EQUIPMENT_ALARM:
                cls = DeviceAlarmListActivity.class;
                break;
            case EntranceType.SPECIAL_EQUIPMENT_HISTORY:
                cls = SpecialDeviceActivity.class;
                break;
            case EntranceType.PATROL_STATISTICS:
                cls = PatrolListActivity.class;
                // Only the patrol list launch carries an extra: the boolean key "data" set to
                // true.
                bundle.putBoolean("data", true);
                break;
            case EntranceType.POINT_QUERY:
                cls = PointChartActivity.class;
                break;
            case EntranceType.DEFECT_QUERY://缺陷报告
                cls = DefectListActivity.class;
                break;
            // Any entrance type not listed leaves cls null and shows an info toast, so nothing is
            // launched.
            default:
                cls = null;
                Toasty.info(getContext(), "尚未开发").show();
                break;
        }
        if (cls != null)
            jumpActivity(cls, bundle);
    }

    @Override
    public void onDestroy() {
        // With the reference cleared, a later setMenuList goes through the creation branch instead
        // of updating a stale adapter.
        mAdapter = null;
        super.onDestroy();
    }
}
