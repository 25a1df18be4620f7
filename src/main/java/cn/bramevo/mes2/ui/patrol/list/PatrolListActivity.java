/*
 * Screen that lists patrol tasks in one of two modes picked by the boolean extra "data": task
 * handling, which hides the filter bar, or statistics, which shows a date range, per-status counts
 * and status tabs. Search box, date row and tabs all forward to PatrolListPresenter. Results come
 * back through the inherited list callbacks, where getOriginalData recounts the tabs, and through
 * selected, which writes the date labels. Tapping a row reaches select through the adapter and
 * opens PatrolDetailActivity.
 */
package cn.bramevo.mes2.ui.patrol.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.aj.library.bean.IBaseListData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.databinding.ActivityPatrolListBinding;
import cn.bramevo.mes2.ui.patrol.PatrolDetailActivity;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PatrolListActivity extends RefreshListActivity<PatrolListAdapter, ActivityPatrolListBinding, PatrolListPresenter> implements IPatrolListContract.IView {

    /**
     * True in statistics mode; set from the intent in initView and read by every mode-dependent
     * branch below.
     */
    private boolean mStatisticsModel;

    @Override
    protected ActivityPatrolListBinding getBinding() {
        return ActivityPatrolListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected PatrolListPresenter getPresenter() {
        return new PatrolListPresenter(mStatisticsModel);
    }


    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStatisticsModel = bundle.getBoolean("data", false);
        }
        if (mStatisticsModel) {
            setTitle("点巡检统计");
            mBinding.toolbarLayout.setVisibility(View.VISIBLE);
            initFilterView();
        } else {
            setTitle("巡检任务办理");
            mBinding.toolbarLayout.setVisibility(View.GONE);
        }
    }

    private void initFilterView() {
        mBinding.filterDateRoot.setOnClickListener(v -> mPresenter.selectCalender(PatrolListActivity.this));
        // Tab codes are compared with getIntStatus, and -1 shows every task; the presenter filters
        // the already loaded list, so a tab tap sends no new request.
        mBinding.allTaskRoot.setOnClickListener(v -> mPresenter.setStatus(-1));
        mBinding.executedTaskRoot.setOnClickListener(v -> mPresenter.setStatus(0));
        mBinding.executeTaskRoot.setOnClickListener(v -> mPresenter.setStatus(2));
        mBinding.unexecutedTaskRoot.setOnClickListener(v -> mPresenter.setStatus(1));
    }

    @Override
    protected void initData() {

        // No key action is checked, so both key-down and key-up of Enter click search; the
        // presenter's 300 ms debounce folds the two calls into one query. Returning false lets the
        // key still reach the field.
        mBinding.searchView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                mBinding.search.callOnClick();
            }
            return false;
        });
        mBinding.search.setOnClickListener(v -> {
            SoftInputUtils.closeSoftInput(PatrolListActivity.this);
            mPresenter.search(mBinding.searchView.getText().toString().trim());
        });
        SoftKeyBoardListener.setListener(this, height -> SoftInputUtils.closeSoftInput(PatrolListActivity.this));
        // The current-month range has to be put into the request filter before the first load, or
        // statistics would load without a date filter.
        if (mStatisticsModel) {
            mPresenter.loadCalender();
        }
        loadData();
    }

    @Override
    public void selected(String startDate, String endDate) {
        mBinding.tvStartDate.setText(startDate);
        mBinding.tvEndDate.setText(endDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example from the detail screen, unless
        // emptyLoading() reports true.
        if (!emptyLoading()) {
            refresh();
        }
    }

    @Override
    public void getOriginalData(IBaseListData iBaseListData) {
        super.getOriginalData(iBaseListData);
        // Recounts the tab badges from the loaded page, only in statistics mode; an empty list
        // resets all four labels to 0.
        if (mStatisticsModel && iBaseListData instanceof ListDataBean) {
            ListDataBean<PatrolTaskDetailBean> data = (ListDataBean<PatrolTaskDetailBean>) iBaseListData;
            int allTaskCount = 0;
            int executedTaskCount = 0;
            int executeTaskCount = 0;
            int unexecutedTaskCount = 0;
            if (data != null) {
                List<PatrolTaskDetailBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    allTaskCount = list.size();
                    for (PatrolTaskDetailBean item : list) {
                        int intStatus = item.getIntStatus();
                        // Status 0 and 1 have their own counters and any other value lands in
                        // executeTaskCount; statuses 0, 1, 2, 2 give all 4, executed 1, unexecuted
                        // 1, execute 2.
                        if (intStatus == 0) {
                            executedTaskCount++;
                        } else if (intStatus == 1) {
                            unexecutedTaskCount++;
                        } else {
                            executeTaskCount++;
                        }
                    }
                }
                mBinding.tvAllTask.setText(allTaskCount + "");
                mBinding.tvExecutedTask.setText(executedTaskCount + "");
                mBinding.tvExecuteTask.setText(executeTaskCount + "");
                mBinding.tvUnexecutedTask.setText(unexecutedTaskCount + "");
            }
        }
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
        if (multipleStatusView != null) {
            // After loading, the status view switches to its empty state or to content, depending
            // on emptyLoading().
            if (emptyLoading()) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        }
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }


    @Override
    protected PatrolListAdapter getAdapter(List<MultiItemEntity> list) {
        PatrolListAdapter adapter = new PatrolListAdapter(list);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void select(PatrolTaskDetailBean item) {
        // The flag is true only in task-handling mode, the mode without the filter bar.
        PatrolDetailActivity.start(this, item, !mStatisticsModel);
    }
}
