/*
 * Shows the home menu as a three-column grid and opens the matching screen when an entry is
 * tapped. setMenuList, the view-contract callback that receives the menu entries, builds the
 * adapter and grid on its first call and only refreshes the data after that. Taps come back
 * through onItemClick, which maps each entry's entrance type to an activity class plus a Bundle of
 * extras and starts it with jumpActivity. The adapter field is the state shared between these
 * calls, and onDestroy clears it.
 */
package cn.bramevo.mes2.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.bramevo.mes2.EntranceType;
import cn.bramevo.mes2.base.BaseXLazyLoadFragment;
import cn.bramevo.mes2.bean.HomeMenuBean;
import cn.bramevo.mes2.databinding.FragmentHomeBinding;
import cn.bramevo.mes2.ui.adapter.HomeMenuAdapter;
import cn.bramevo.mes2.ui.defect.initation.DefectInitiationEditActivity;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.material.back.MaterialBackActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialReceivingActivity;
import cn.bramevo.mes2.ui.patrol.create.CreatePatrolTaskActivity;
import cn.bramevo.mes2.ui.patrol.list.PatrolListActivity;
import cn.bramevo.mes2.ui.periodic.PeriodicWorkActivity;
import cn.bramevo.mes2.ui.produce.WipCompletionActivity;
import cn.bramevo.mes2.ui.quality.MyQualityListActivity;

import java.util.List;

public class HomeFragment extends BaseXLazyLoadFragment<FragmentHomeBinding,HomePresenter> implements IHomeContract.IView{

    public static HomeFragment newInstance(){
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Null until the first setMenuList call, and its null-ness is what tells setMenuList whether
     * the grid still needs setting up.
     */
    HomeMenuAdapter mAdapter;

    @Override
    protected FragmentHomeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attaching to the container, so the inflated layout is not added to it
        // here.
        return FragmentHomeBinding.inflate(inflater,container,false);
    }


    @Override
    protected void lazyLoadData() {
        loadData();
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void setMenuList(List<HomeMenuBean> homeMenuBeans) {
        // Only the first delivery creates the adapter and layout manager. Later lists reuse them,
        // so the span lookup is not set again.
        if (mAdapter == null) {
            mAdapter = new HomeMenuAdapter(getActivity(), homeMenuBeans,this);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            mBinding.homeMenuRecycler.setLayoutManager(layoutManager);
            // Lets the adapter decide how many of the three columns each item takes. For example,
            // an item with span size 3 fills a whole row.
            layoutManager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());
            mBinding.homeMenuRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.update(homeMenuBeans);
        }
    }

    @Override
    public void onItemClick(HomeMenuBean item, int position) {
        Bundle bundle = new Bundle();
        // Stays null for any entrance type the switch does not list, so tapping such an entry
        // opens nothing.
        Class<?> aClass = null;
        int entranceType = item.getEntranceType();
        switch (entranceType) {
            case EntranceType.PERIODIC_WORK: {
                aClass = PeriodicWorkActivity.class;
            }
            break;
            case EntranceType.MY_APPROVE: {
                bundle.putString("title", "我的审批");
                // The three form-list entries open the same activity and differ only by the title
                // and by the entrance type stored under "data".
                bundle.putInt("data", entranceType);
                aClass = FormListActivity.class;
            }
            break;
            case EntranceType.MY_INITIATE: {
                bundle.putString("title", "我发起的");
                bundle.putInt("data", entranceType);
                aClass = FormListActivity.class;
            }
            break;
            case EntranceType.MY_DONE: {
                bundle.putString("title", "我的已办");
                bundle.putInt("data", entranceType);
                aClass = FormListActivity.class;
            }
            break;
            case EntranceType.MY_ASSAY_IN: {
                bundle.putString("title", "我的质检");
                aClass = MyQualityListActivity.class;
            }
            break;
            case EntranceType.MATERIAL_RECEIVING:
                aClass = MaterialReceivingActivity.class;
                break;
            case EntranceType.MATERIAL_BACK:
                aClass = MaterialBackActivity.class;
                break;
            case EntranceType.SPECIAL_EQUIPMENT: {
                // Here "data" holds a boolean rather than an int, so the type stored under that
                // key depends on the target activity.
                bundle.putBoolean("data",true);
                aClass = SpecialDeviceActivity.class;
            }
            break;
            case EntranceType.CREATE_PATROL_TASK:
                aClass = CreatePatrolTaskActivity.class;
                break;
            case EntranceType.PATROL_TASK:
                aClass = PatrolListActivity.class;
                break;
            case EntranceType.DEFECT_INITIATE: {
                bundle.putString("title","缺陷单");
                aClass = DefectInitiationEditActivity.class;
            }
            break;
            case EntranceType.WIP_COMPLETION:
                aClass = WipCompletionActivity.class;
                break;
        }
        // Skips the jump for unmatched entrance types instead of starting a null class.
        if (aClass != null) {
            jumpActivity(aClass, bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the adapter, which was built with the activity and with this fragment as its click
        // listener.
        mAdapter = null;
        super.onDestroy();
    }
}
