/*
 * Hosts the three-tab main screen: a ViewPager with home, statistics and mine fragments, a factory
 * spinner and a to-do badge. initData calls loadData, which asks the presenter for user info;
 * setUserInfo stores the user, fills the spinner and selects the last factory. Choosing a factory
 * saves its code in AppData and requests the menus and task count, which come back through
 * setMenus and setTaskCount. After the first choice, each onResume refreshes the task count, and
 * back exits only when pressed twice within three seconds.
 */
package cn.bramevo.mes2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.aj.library.http.ApiException;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.widget.OnPageChangeListenerImp;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.bean.UserBean;
import cn.bramevo.mes2.databinding.ActivityMainBinding;
import cn.bramevo.mes2.push.PushManager;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.home.HomeFragment;
import cn.bramevo.mes2.ui.mine.MineFragment;
import cn.bramevo.mes2.ui.statistics.StatisticsFragment;
import cn.bramevo.mes2.vm.MainViewModel;

import com.tdx.lib.ViewPager2Adapter;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBingingActivity<ActivityMainBinding, MainPresenter>
        implements IMainContract.IView {

    /**
     * 上一次点击的时间
     */
    private long lastClickTime;

    /**
     * Tab titles and the two icon arrays are matched by index to the fragment order set in
     * initView.
     */
    private String[] tabText = {"首页", "生产统计", "我的"};

    //碎片
    private HomeFragment mHomeFragment;
    private StatisticsFragment mStatisticsFragment;
    private MineFragment mMineFragment;
    private List<Fragment> mMainFragments = new ArrayList<>();
    /**
     * False until a factory is picked; after that onResume refetches the task count.
     */
    private boolean mIsRefreshState;
    private int[] normalIcon = {R.drawable.home,
            R.drawable.statistics,
            R.drawable.mine};

    private int[] selectIcon = {R.drawable.home_select,
            R.drawable.statistics_select,
            R.drawable.mine_select};

    private MainViewModel mMainViewModel;


    @Override
    protected ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate to open the screen with no transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        /*region 初始化ui*/
        mHomeFragment = HomeFragment.newInstance();
        mStatisticsFragment = StatisticsFragment.newInstance();
        mMineFragment = MineFragment.newInstance();
        mMainFragments.add(mHomeFragment);
        mMainFragments.add(mStatisticsFragment);
        mMainFragments.add(mMineFragment);
        mBinding.viewPager.setAdapter(new ViewPager2Adapter(getSupportFragmentManager(), mMainFragments));
        mBinding.viewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 is MineFragment, the third page added, which hides the top bar.
                mBinding.topRoot.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });
        // A limit of 3 keeps all three fragments alive, so switching tabs does not recreate them.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.bottomNavigation.setViewPager(mBinding.viewPager)
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .titleItems(tabText)
                .selectTextColor(getColor(R.color.bar_select_color))
                .normalTextColor(getColor(R.color.bar_normal_color))
                .build();
        /*endregion*/
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initData() {
        mIsRefreshState = false;//不是刷新数据
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        mBinding.factorySelectBtn.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<FactoryBean>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, FactoryBean item) {
                // Stores the code before requesting menus and the task count; getLastSelectedIndex
                // later reads the same saved code to restore the choice.
                AppData.mInstance().setFactor(item.getCode());
                mPresenter.getMenuList();
                mPresenter.getMyTaskCount();
                mIsRefreshState = true;
            }
        });

        mBinding.btnNotification.setOnClickListener(v -> {
            FormListActivity.startTODOList(this);
        });

        loadData();
    }


    @Override
    protected void loadData() {
        mPresenter.getUserInfo();
    }

    @Override
    public void setUserInfo(UserBean data) {
        final SimpleUserBean simpleUserBean = AppData.mInstance().setCurrentUser(data);
        mMainViewModel.updateUser(simpleUserBean);
        mBinding.factorySelectBtn.setItems(data.getFactoryList());
        // Restores the previously chosen factory, or the first one, then hands the device token
        // saved under registrationID to PushManager.
        mBinding.factorySelectBtn.setSelectedIndex(getLastSelectedIndex(data.getFactoryList()));
        PushManager.getInstance(getApplication()).dealDeviceToken(SPUtils.getString("registrationID"));
    }

    /**
     * Finds the position of the factory code saved in AppData, falling back to 0: with codes A, B,
     * C and saved B it returns 1, while a null or empty list, no saved code or a code not in the
     * list gives 0.
     */
    private int getLastSelectedIndex(List<FactoryBean> list) {
        if (list != null && list.size() > 0) {
            String lastFactor = AppData.mInstance().getFactor();
            if (!TextUtils.isEmpty(lastFactor)) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getCode(), lastFactor)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The null checks cover calls arriving after onDestroy has cleared the fragment fields.
     */
    @Override
    public void setMenus(MenuBigBean data) {
        //首页菜单
        if (mHomeFragment != null)
            mHomeFragment.setMenuList(data.getHomeMenus());
        // 统计界面
        if (mStatisticsFragment != null) {
            mStatisticsFragment.setMenuList(data.getStatisticMenus());
        }
    }

    @Override
    public void errLoading(ApiException apiException) {
        super.errLoading(apiException);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsRefreshState) {
            mPresenter.getMyTaskCount();
        }
    }

    @Override
    public void setTaskCount(String taskCount) {
        // An empty or null count hides the badge with INVISIBLE, so it keeps its layout space.
        if (TextUtils.isEmpty(taskCount)) {
            mBinding.badgeView.setVisibility(View.INVISIBLE);
        } else {
            mBinding.badgeView.setText(taskCount);
            mBinding.badgeView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        final long nowTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms stores the time and shows a toast; a second at 12000
        // ms (2000 < 3000) exits, while one at 14000 ms only shows the toast again and restarts
        // the window.
        if (nowTime - lastClickTime < 3000) {
            super.onBackPressed();
        } else {
            lastClickTime = nowTime;
            ToastUtils.show("再次点击,退出程序");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references held here after the base teardown.
        if(mMainFragments!=null){
            mMainFragments.clear();
        }
        mHomeFragment = null;
        mStatisticsFragment = null;
        mMineFragment = null;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
