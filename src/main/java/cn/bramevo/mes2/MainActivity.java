/*
 * Hosts the main screen: a ViewPager2 of two fragments (home and mine) driven by a bottom
 * navigation bar, built from a view-binding layout with no presenter. initView creates the
 * fragments, hands them to the adapter in list order and wires the bar to the pager with icons and
 * titles indexed the same way. Leaving by back press takes a second press within three seconds.
 */
package cn.bramevo.mes2;

import androidx.fragment.app.Fragment;

import cn.aj.library.utils.ToastUtils;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.databinding.ActivityMainBinding;
import cn.bramevo.mes2.ui.home.HomeFragment;
import cn.bramevo.mes2.ui.mine.MineFragment;
import cn.bramevo.mes2.ui.statistics.StatisticsFragment;

import com.tdx.lib.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBingingActivity<ActivityMainBinding, BasePresenter> {
    private HomeFragment mHomeFragment;
    private StatisticsFragment mStatisticsFragment;
    private MineFragment mMineFragment;

    /**
     * Tab titles, normal icons and selected icons are matched to mMainFragments by index, so all
     * three arrays and the list must keep the same order and length.
     */
    private String[] tabText = {"首页", "我的"};


    private List<Fragment> mMainFragments = new ArrayList<Fragment>();
    private int[] normalIcon = {R.drawable.home, R.drawable.mine};
    private int[] selectIcon = {R.drawable.home_select, R.drawable.mine_select};

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        super.initView();
        mHomeFragment = HomeFragment.newInstance();

        mMineFragment = MineFragment.newInstance();
        mMainFragments.add(mHomeFragment);

        mMainFragments.add(mMineFragment);

        mBinding.viewPager.setAdapter(new ViewPager2Adapter(this, mMainFragments));
        // A limit of 3 is above the two pages, so both fragments stay alive off screen instead of
        // being recreated on swipe.
        mBinding.viewPager.setOffscreenPageLimit(3);

        mBinding.bottomNavigation
                .setViewPager(mBinding.viewPager)
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .titleItems(tabText)
                .selectTextColor(getColor(R.color.bar_select_color))
                .normalTextColor(getColor(R.color.bar_normal_color))
                .build();
    }

    @Override
    protected void initData() {
        hideLoading();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Time of the last back press that only showed the toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    private long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // E.g. a first press at t shows the toast and stores t; a press at t+2000 exits, while one
        // at t+4000 shows the toast again and restarts the window.
        if ((currentTime - lastClickTime) < 3000) {
            super.onBackPressed();
        } else {
            lastClickTime = currentTime;
            ToastUtils.show("再次点击,退出程序");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeFragment = null;
        mStatisticsFragment = null;
        mMineFragment = null;
    }

}
