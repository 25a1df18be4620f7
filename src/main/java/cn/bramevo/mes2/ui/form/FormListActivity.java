package cn.bramevo.mes2.ui.form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bramevo.mes2.EntranceType;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.databinding.ActivityFormListBinding;
import cn.bramevo.mes2.ui.defect.detail.DefectInitiationDetailActivity;
import cn.bramevo.mes2.ui.defect.initation.DefectInitiationEditActivity;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceActivity;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.ui.material.back.MaterialBackActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialReceivingActivity;
import cn.bramevo.mes2.ui.patrol.PatrolDetailActivity;
import cn.bramevo.mes2.ui.periodic.PeriodicWorkActivity;
import cn.bramevo.mes2.ui.produce.WipCompletionActivity;
import cn.bramevo.mes2.ui.statistics.alarm.StockAlarmActivity;
import cn.bramevo.mes2.ui.statistics.alarm.point.PointChartActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.List;

public class FormListActivity extends RefreshListActivity<FormListAdapter, ActivityFormListBinding, FormListPresenter> implements IFormListContract.IView, FormItemClickListener {

    /**
     * Entrance type from the "data" extra, or -1 when that key is missing. It picks the presenter
     * mode, the stateType, and the component passed to the defect detail screen.
     */
    private int component;

    public static void startTODOList(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "我的待办");
        bundle.putInt("data", EntranceType.TODO_LIST);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        startSingleTop(context, intent, FormListActivity.class);
    }

    @Override
    protected int getLayoutRes() {return 0;}

    @Override
    protected ActivityFormListBinding getBinding() {
        return ActivityFormListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected FormListPresenter getPresenter() {
        // With no extras, component keeps its default of 0 and the title is left unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitle(bundle.getString("title", ""));
            component = bundle.getInt("data", -1);
        }
        return new FormListPresenter(component == EntranceType.TODO_LIST);
    }

    @Override
    protected void initData() {
        String[] titles = new String[]{"今日", "近一周", "近一月"};
        String[] types = new String[]{"today", "week", "month"};
        mBinding.easyIndicator.setTabTitles(titles);
        // The clicked tab index is looked up in types by position, so titles and types must keep
        // the same length and order. A click restarts loading from the first page with the new
        // date range.
        mBinding.easyIndicator.setOnTabClickListener(new EasyIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(String name, int index) {
                mPresenter.put("dateType", types[index]);
                mPresenter.firstLoading();
            }
        });
        // The starting value matches the first tab, so the first load is "today".
        mPresenter.put("dateType", types[0]);

        mPresenter.put("stateType", getStateType());

        loadData();
    }

    //根据页面类型获取列表的状态值
    private int getStateType() {
        int stateType = 1;
        switch (this.component) {
            case EntranceType.MY_INITIATE:
                stateType = 3;
                break;
            case EntranceType.MY_DONE:
                stateType = 2;
                break;
            default:
                stateType = 1;
                break;
        }
        return stateType;
    }

    @Override
    protected FormListAdapter getAdapter(List<MultiItemEntity> dataList) {
        FormListAdapter adapter = new FormListAdapter(dataList);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when the user comes back to this screen, for example from a detail screen,
        // unless emptyLoading() is true.
        if(!emptyLoading()){
            refresh();
        }
    }

    @Override
    public void select(FormListItemBean itemBean) {
        // The scene is resolved by the presenter, which then calls jump with it.
        mPresenter.getScene(itemBean);
    }

    @Override
    public void jump(FormListItemBean itemBean, String scene) {
        // A scene that matches none of these strings opens nothing.
        if (TextUtils.equals(scene, "quexian")) {
            jumpDefectDetail(itemBean);
        } else if (TextUtils.equals(scene, "wuliaolingyong")) {
            MaterialReceivingActivity.start(this, new FormJumpInfo(itemBean));
        } else if (TextUtils.equals(scene, "wuliaotuihui")) {
            MaterialBackActivity.start(this, new FormJumpInfo(itemBean));
        } else if (TextUtils.equals(scene, "yhReportWork")) {
            WipCompletionActivity.start(this, new FormJumpInfo(itemBean));
        }
    }

    private void jumpDefectDetail(FormListItemBean itemBean) {
        // State 3 opens the defect editor with only the id. Every other state opens the detail
        // screen with the state, the form and the task data.
        if (itemBean.getState() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "缺陷单");
            bundle.putString("id", itemBean.getId());
            jumpActivity(DefectInitiationEditActivity.class, bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", itemBean.getId());
            intent.putExtra("state", itemBean.getState());
            intent.putExtra("formInfoId", itemBean.getFormInfoId());
            // To-do entries open the detail screen in MY_APPROVE mode. Other entrance types are
            // passed through unchanged.
            intent.putExtra("component", component == EntranceType.TODO_LIST ? EntranceType.MY_APPROVE : component);
            // The task extras are added only when the item has a task, so the detail screen gets
            // no formKey or task ids otherwise.
            if(itemBean.getMyTask() != null) {
                intent.putExtra("formKey", itemBean.getMyTask().getFormKey());
                intent.putExtra("task_id", itemBean.getMyTask().getTaskId());
                intent.putExtra("formTaskId", itemBean.getMyTask().getId());
            }
            startSingleTop(this, intent, DefectInitiationDetailActivity.class);
        }
    }

    @Override
    public void delete(FormListItemBean bean) {
        mPresenter.deleteForm(bean);
    }

    @Override
    public void jumpPeriodicWorkDetail(PeriodicWorkBean bean) {
        PeriodicWorkActivity.start(this, bean);
    }

    @Override
    public void jumpStockAlarmDetail(StockAlarmBean bean) {
        StockAlarmActivity.start(this, bean);
    }

    @Override
    public void jumpPatrolDetail(PatrolTaskDetailBean bean) {
        PatrolDetailActivity.start(this, bean, true);
    }

    @Override
    public void jumpAlarmDeviceDetail(AlarmPointBean bean) {
        PointChartActivity.start(this, bean);
    }

    @Override
    public void closeAlarmDevice(AlarmPointBean bean) {
        // Closing is passed to the presenter, the same way as delete.
        mPresenter.closeAlarmDevice(bean);
    }

    @Override
    public void jumpSpecialDeviceCheckDetail(SpecialDeviceCheckInfoBean bean) {
        SpecialDeviceActivity.start(this, bean);
    }
}
