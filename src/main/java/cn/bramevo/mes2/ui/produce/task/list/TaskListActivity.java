/*
 * Shows the production task list and works as a picker: tapping a task hands it back to the caller
 * through the result intent and closes the screen. The date row opens the presenter's calendar
 * dialog. The search button passes the two entered texts to the presenter, which rebuilds the
 * filter and reloads. The presenter reports chosen dates back through selected.
 */
package cn.bramevo.mes2.ui.produce.task.list;

import android.content.Intent;

import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.ProduceTaskBean;
import cn.bramevo.mes2.databinding.ActivityProductTaskListBinding;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskListActivity extends RefreshListActivity<TaskListAdapter,
        ActivityProductTaskListBinding, TaskListPresenter>
        implements ITaskListContract.IView {


    @Override
    protected ActivityProductTaskListBinding getBinding() {
        return ActivityProductTaskListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TaskListPresenter getPresenter() {
        return new TaskListPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("生产任务");

        // Closes the keyboard before the calendar dialog opens.
        mBinding.filterDateRoot.setOnClickListener(v -> {
            SoftInputUtils.closeSoftInput(this);
            mPresenter.selectCalender(TaskListActivity.this);
        });
    }

    @Override
    protected void initData() {
        mBinding.search.setOnClickListener(v -> {
            String strWarehouse = mBinding.tvWorkCenter.getText().toString().trim();
            String strSubWarehouse = mBinding.tvProcesses.getText().toString().trim();
            mPresenter.setFilter(strWarehouse, strSubWarehouse);
        });

        SoftKeyBoardListener.setListener(this, integer -> SoftInputUtils.closeSoftInput(TaskListActivity.this));

        // Puts the default date range into the filter before loadData runs, so the first load
        // already has dates set.
        mPresenter.loadCalender();
        loadData();
    }

    @Override
    public void selected(String start, String end) {
        mBinding.tvStartDate.setText(start);
        mBinding.tvEndDate.setText(end);
    }

    @Override
    public void showLoading() {
        LoadingTrAnimDialog.showLoadingAnimDialog(this);
        if (multipleStatusView != null) {
            multipleStatusView.hideChildView();
        }
    }

    @Override
    public void hideLoading() {
        if (multipleStatusView != null){
            // The empty view is shown only when emptyLoading reports no data, otherwise the
            // content is shown; the loading dialog is dismissed in both cases.
            if (emptyLoading()) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        }
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }

    @Override
    protected TaskListAdapter getAdapter(List<MultiItemEntity> data) {
        TaskListAdapter adapter = new TaskListAdapter(data);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void select(ProduceTaskBean produceTaskBean) {
        Intent intent = new Intent();
        // The task goes back under the key data with RESULT_OK.
        intent.putExtra("data", produceTaskBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
