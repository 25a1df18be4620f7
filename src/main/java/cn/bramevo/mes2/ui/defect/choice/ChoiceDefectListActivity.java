/*
 * Shows a searchable, date-filtered list of defect forms and lets the user pick one, sending its
 * equipment back to the screen that opened it. The date row and the search fields write into the
 * presenter's filter entry before loadData reloads the list. The adapter's first select action
 * opens the form's detail screen. The second asks the presenter for the equipment's property data;
 * it comes back through result, which sets RESULT_OK and finishes.
 */
package cn.bramevo.mes2.ui.defect.choice;

import android.app.Activity;
import android.content.Intent;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.DefectItemBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.databinding.ActivityChoiceDefectListBinding;
import cn.bramevo.mes2.ui.defect.DefectListAdapter;
import cn.bramevo.mes2.ui.defect.detail.DefectInitiationDetailActivity;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 选择缺陷单列表
 */
public class ChoiceDefectListActivity extends RefreshListActivity<DefectListAdapter, ActivityChoiceDefectListBinding, DefectListPresenter> implements IDefectListContract.IView, SelectedListener<DefectItemBean> {

    public static final int CODE = 20;

    @Override
    protected DefectListPresenter getPresenter() {
        return new DefectListPresenter();
    }

    @Override
    protected ActivityChoiceDefectListBinding getBinding() {
        return ActivityChoiceDefectListBinding.inflate(getLayoutInflater());
    }

    /**
     * loadCalender sets the current month as the default range and writes it into both the filter
     * and the date labels before the first loadData, so the first request already carries dates.
     */
    @Override
    protected void initData() {
        setTitle("缺陷单");
        mBinding.search.setOnClickListener(v -> search());
        mBinding.filterDateRoot.setOnClickListener(v -> mPresenter.selectCalender(this));
        mPresenter.loadCalender();
        hideLoading();
        loadData();
    }

    @Override
    public void selected(String startDate, String endDate) {
        mBinding.tvStartDate.setText(startDate);
        mBinding.tvEndDate.setText(endDate);
    }

    /**
     * Both fields are trimmed, and an empty value drops its key from the filter. The typed device
     * name replaces any name that setDevice stored.
     */
    private void search() {
        String deviceName = mBinding.etDevice.getText().toString().trim();
        mPresenter.getSelectEntry().setDeviceName(deviceName);
        String formInstanceId = mBinding.etFormInstanceId.getText().toString().trim();
        mPresenter.getSelectEntry().setFormInstanceId(formInstanceId);
        loadData();
    }

    @Override
    protected DefectListAdapter getAdapter(List<MultiItemEntity> list) {
        DefectListAdapter adapter = new DefectListAdapter(list, true);
        adapter.setListener(this);
        return adapter;
    }

    /**
     * Opens the detail screen for viewing only; the form id and state go in as extras and no
     * result is expected.
     */
    @Override
    public void select(DefectItemBean defectItemBean) {
        Intent intent = new Intent();
        intent.putExtra("id", defectItemBean.getFormInstanceId());
        intent.putExtra("state", defectItemBean.getDefectState());
        startSingleTop(this, intent, DefectInitiationDetailActivity.class);
    }

    @Override
    public void select2(DefectItemBean defectItemBean) {
        mPresenter.getJudgeProperty(defectItemBean);
    }

    /**
     * Shows the animated dialog that the presenter starts before the equipment property lookup.
     */
    @Override
    public void showLoading() {
        LoadingTrAnimDialog.showLoadingAnimDialog(this);
    }

    /**
     * Returns the form instance code under "_id_" and the device under "data", then closes this
     * screen.
     */
    @Override
    public void result(DefectItemBean defectItemBean, DeviceInfoBean deviceInfoBean) {
        Intent intent = new Intent();
        intent.putExtra("_id_", defectItemBean.getFormInstanceCode());
        intent.putExtra("data", deviceInfoBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
