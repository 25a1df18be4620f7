/*
 * Shows a filterable defect list whose filters must load before the list does. initData asks the
 * presenter for the filters, and loadFilter fills the date, major and category pickers, wires
 * every control and then requests the list. Each control writes into the presenter's shared select
 * entry before calling loadList, so each request carries all current choices. Results come back
 * through setList, which builds the recycler on first use, and through getOriginalData, which
 * fills the three count labels. Loading and error display depend on whether the content root is
 * visible.
 */
package cn.bramevo.mes2.ui.defect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import cn.aj.library.bean.IBaseListData;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.DefectBigListBean;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DefectItemBean;
import cn.bramevo.mes2.bean.DefectStatistics;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.MajorBean;
import cn.bramevo.mes2.databinding.ActivityDefectlistBinding;
import cn.bramevo.mes2.ui.defect.detail.DefectInitiationDetailActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * @Description：缺陷查询
 **/

public class DefectListActivity extends RefreshListActivity<DefectListAdapter, ActivityDefectlistBinding, DefectListPresenter> implements IDefectListContract.IView, SelectedListener<DefectItemBean>, CompoundButton.OnCheckedChangeListener {

    @Override
    protected DefectListPresenter getPresenter() {
        return new DefectListPresenter();
    }

    @Override
    protected ActivityDefectlistBinding getBinding() {
        return ActivityDefectlistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("缺陷查询");
        // Only the filters are requested here; the first list request is sent from loadFilter once
        // the pickers are filled.
        mPresenter.getFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the device tree picker is handled, and the chosen device is read
        // from the extra named "data".
        if (resultCode == Activity.RESULT_OK && requestCode == DeviceListTreeActivity.CODE) {
            DeviceInfoBean changeDeviceInfoBean = data.getParcelableExtra("data");
            updateSelectDevice(changeDeviceInfoBean);
        }
    }

    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceInfoBean) {
        // A device delivered through the base class goes through the same update path as one
        // picked from the tree.
        super.getDeviceInfo(deviceInfoBean);
        updateSelectDevice(deviceInfoBean);
    }

    /**
     * The device is stored in the select entry before loadList, so the new request already filters
     * by it.
     */
    private void updateSelectDevice(DeviceInfoBean data) {
        mBinding.tvDeviceName.setText(data.getName());
        mBinding.tvDeviceToken.setText(data.getCode());
        mPresenter.getSelectEntry().setDevice(data);
        mPresenter.loadList();
    }

    @Override
    protected void loadData() {
        // While the content root is missing or hidden, a reload asks for the filters again, and
        // their handler then loads the list. Once the root is visible, the base refresh runs
        // instead.
        if (!pageVisibility()) {
            mPresenter.getFilters();
        } else {
            super.loadData();
        }
    }

    @Override
    protected DefectListAdapter getAdapter(List<MultiItemEntity> entries) {
        DefectListAdapter adapter = new DefectListAdapter(entries, false);
        // Row taps on the adapter are routed to select() below.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void loadFilter(DefectFilterBean defectFilterBean) {
        List<FilterDateBean> dataList = defectFilterBean.getDates();
        mBinding.tvSelectDate.setItems(dataList);
        // The picked date is always stored, but the list reloads only when the reported id is not
        // -2147483648. A callback with that id changes the filter without sending a request.
        mBinding.tvSelectDate.setOnItemSelectedListener((view, position, id, item) -> {
            FilterDateBean date = (FilterDateBean) item;
            mPresenter.getSelectEntry().setDate(date);
            if (id != -2147483648L) {
                mPresenter.loadList();
            }
        });
        // The first date is preselected. The single loadList at the end of this method covers the
        // initial request.
        mBinding.tvSelectDate.setSelectedIndex(0);

        List<MajorBean> majorList = defectFilterBean.getMajors();
        mBinding.tvSelectMajor.setItems(majorList);
        mBinding.tvSelectMajor.setOnItemSelectedListener((view, position, id, item) -> {
            MajorBean major = (MajorBean) item;
            mPresenter.getSelectEntry().setMajor(major);
            if (id != -2147483648L) {
                mPresenter.loadList();
            }
        });
        mBinding.tvSelectMajor.setSelectedIndex(0);

        List<DefectCategoryBean> categoryList = defectFilterBean.getCategories();
        mBinding.tvSelectCategory.setItems(categoryList);
        mBinding.tvSelectCategory.setOnItemSelectedListener((view, position, id, item) -> {
            mPresenter.getSelectEntry().setDefectCategory((DefectCategoryBean) item);
            if (id != -2147483648L) {
                mPresenter.loadList();
            }
        });
        mBinding.tvSelectCategory.setSelectedIndex(0);


        mBinding.deviceNameRoot.setOnClickListener(v -> DeviceListTreeActivity.start(this));

        // The retry handler is attached only when the binding has this status view.
        if (mBinding.statusView2 != null) {
            mBinding.statusView2.setOnRetryClickListener(v -> {
                // Retry does nothing while the network is unavailable.
                if (NetUtil.isNetworkAvailable(this)) {
                    loadData();
                }
            });
        }

        mBinding.switchView.setOnCheckedChangeListener(this);
        mBinding.scan.setOnClickListener(v -> scanQRCode());

        mBinding.allDefectRoot.setOnClickListener(v -> {
            // An empty status code means all defects. The other two roots send "2" and "1".
            mPresenter.filterDefectStatus("");
        });

        mBinding.processedDefectRoot.setOnClickListener(v -> {
            mPresenter.filterDefectStatus("2");
        });

        mBinding.untreatedDefectRoot.setOnClickListener(v -> {
            mPresenter.filterDefectStatus("1");
        });

        // The filter request's loading indicator is cleared before the list request starts.
        hideLoading();
        mPresenter.loadList();
    }

    @Override
    public void setList(List<MultiItemEntity> list, boolean isRefresh, boolean hasMore) {
        // The recycler is set up on the first result. Load-more and network-error retry both call
        // loadList(false), and pull-to-refresh goes through pullRefreshAction. Later results are
        // passed to the adapter's updateList, along with the refresh flag.
        if (adapter == null) {
            rlv.setLayoutManager(getLayoutManager());
            rlv.setLScrollListener(this);
            adapter = getAdapter(list);
            rlv.setAdapter(lRecyclerViewAdapter = new LRecyclerViewAdapter((DefectListAdapter) adapter));
            rlv.setPullRefreshEnabled(pullRefreshEnabled());
            rlv.setLoadMoreEnabled(loadMoreEnabled());
            rlv.setOnRefreshListener(() -> pullRefreshAction());
            rlv.setOnLoadMoreListener(() -> mPresenter.loadList(false));
            rlv.setOnNetWorkErrorListener(() -> mPresenter.loadList(false));
            // The status view is tied to the recycler so it can switch between content and state
            // views.
            mBinding.statusView2.bindRecyclerView(rlv);
        } else {
            ((DefectListAdapter) adapter).updateList(list, isRefresh);
        }
        // Runs on both the first and later results so the base class learns whether more pages
        // exist.
        loadSuccess(hasMore);
    }

    @Override
    public void getOriginalData(IBaseListData data) {
        // Only DefectBigListBean carries statistics; other list data leaves the labels unchanged.
        // Concatenating with "" turns each count into text before setText.
        if (data instanceof DefectBigListBean) {
            DefectStatistics statisticsBean = ((DefectBigListBean) data).getStatistics();
            mBinding.tvAllDefectSize.setText("" + statisticsBean.getDefectTotal());
            mBinding.tvProcessedDefectSize.setText("" + statisticsBean.getYesDefect());
            mBinding.tvUntreatedDefectSize.setText("" + statisticsBean.getNoDefect());
        }
    }

    @Override
    public void select(DefectItemBean defectItemBean) {
        // The detail screen receives the form instance id under "id" and the defect state under
        // "state".
        Intent intent = new Intent();
        intent.putExtra("id", defectItemBean.getFormInstanceId());
        intent.putExtra("state", defectItemBean.getDefectState());
        startSingleTop(this, intent, DefectInitiationDetailActivity.class);
    }

    @Override
    public void showLoading() {
        // The in-page loading view is used only when the page is visible and that view exists;
        // otherwise the base loading is shown.
        if (pageVisibility() && multipleStatusView != null) {
            multipleStatusView.showLoading(true);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void errLoading(ApiException apiException) {
        // On a visible page with an empty list, error code -9999 shows the empty view. Any other
        // code shows the error message when the network is up and the no-network view when it is
        // down. A non-empty list keeps its content showing.
        if (pageVisibility()) {
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
            hideLoading();
            if (mBinding.statusView2 != null) {
                if (super.emptyLoading()) {
                    if (apiException.getCode() == -9999) {
                        mBinding.statusView2.showEmpty();
                    } else if (NetUtil.isNetworkAvailable(this)) {
                        mBinding.statusView2.showError(apiException != null ? apiException.getMsg() : null);
                    } else {
                        mBinding.statusView2.showNoNetwork();
                    }
                } else {
                    mBinding.statusView2.showContent();
                }
            }
        }else {
            super.errLoading(apiException);
        }
    }

    /***
     * 页面显示状态
     * @return true-显示 false-不显示
     */
    private boolean pageVisibility() {
        return null != mContentRootView && mContentRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * 空布局
     */
    @Override
    public boolean emptyLoading() {
        // A hidden page always counts as empty.
        if (pageVisibility()) {
            return super.emptyLoading();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch sets whether child devices are included, then reloads the list.
        mPresenter.getSelectEntry().setContainChildren(isChecked);
        mPresenter.loadList();
    }
}
