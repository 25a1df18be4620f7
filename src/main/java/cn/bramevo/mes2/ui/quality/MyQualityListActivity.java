/*
 * Screen listing quality orders under three date-range tabs, with a scan button that looks up a
 * single order. The initial load and every tab click call the presenter's loadListByTime with the
 * tab index, and the presenter fills the list through the refresh-list base. Tapping a row reaches
 * select through the adapter listener. A scanned code that matches an order reaches
 * jump2QualityDetail. Both paths open the detail screen.
 */
package cn.bramevo.mes2.ui.quality;

import android.os.Bundle;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.databinding.ActivityMyAssayListBinding;
import cn.bramevo.mes2.ui.quality.detail.QualityDetailActivity;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.List;

public class MyQualityListActivity extends RefreshListActivity<MyQualityListAdapter, ActivityMyAssayListBinding, MyQualityListPresenter> implements IMyQualityContract.IView, SelectedListener<QualityOrderItemBean> {

    @Override
    protected ActivityMyAssayListBinding getBinding() {
        return ActivityMyAssayListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyQualityListPresenter getPresenter() {
        return new MyQualityListPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitle(bundle.getString("title"));
        }
        // The tab order must match the presenter's mDays rows, because the clicked position is
        // passed as the row index: 0 is the single-day range, 1 the 7-day range and 2 the 30-day
        // range.
        String[] tabs = {"今日", "近一周", "近一月"};
        mBinding.easyIndicator.setTabTitles(tabs);
        mBinding.easyIndicator.setOnTabClickListener(new EasyIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(String title, int pos) {
                mPresenter.loadListByTime(pos);
            }
        });
        mBinding.tvScan.setOnClickListener(v -> scanQRCode());
        // Loads the first tab's range so the list is filled before any tab is clicked.
        mPresenter.loadListByTime(0);
    }

    @Override
    protected MyQualityListAdapter getAdapter(List<MultiItemEntity> list) {
        MyQualityListAdapter adapter = new MyQualityListAdapter(list);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void select(QualityOrderItemBean value) {
        QualityDetailActivity.start(this, value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!emptyLoading()) {
            refresh();
        }
    }

    @Override
    public void hideLoading() {
        if (emptyLoading() && multipleStatusView != null) {
            multipleStatusView.showEmpty();
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
        } else {
            super.hideLoading();
        }
    }

    @Override
    protected void dealResult(String code) {
        mPresenter.getQualityOrderInfo(code);
    }

    @Override
    public void jump2QualityDetail(QualityOrderItemBean itemBean) {
        QualityDetailActivity.start(this, itemBean);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
