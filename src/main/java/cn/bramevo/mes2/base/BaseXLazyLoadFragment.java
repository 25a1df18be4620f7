/*
 * Fragment base that defers its first load to onResume and loads once while the fragment is shown
 * or hinted visible; later resumes call refresh instead. Resetting the loaded flag in
 * onDestroyView makes a recreated view load again.
 */
package cn.bramevo.mes2.base;

import androidx.viewbinding.ViewBinding;

/**
 * fragment 的基底 (支持懒加载)
 */

public abstract class BaseXLazyLoadFragment<B extends ViewBinding, P extends BasePresenter>
        extends BaseFragment<B, P> {

    private boolean isVisibleToUser;
    private boolean isDataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (filter()) {
            // filter lets subclasses skip both the first load and the refresh on resume.
            if (isDataLoaded) refresh();
            else if (!isHidden() || isVisibleToUser) tryLoadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    protected void initData() {
    }

    private void tryLoadData() {
        if (!isDataLoaded) {
            lazyLoadData();
            // Set only after lazyLoadData returns, so an exception from it leaves the fragment
            // marked as not loaded.
            isDataLoaded = true;
        }
    }

    protected abstract void lazyLoadData();

    public abstract void refresh();

    /**
     * 是否已经拉去过数据
     */
    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    @Override
    public void onDestroyView() {
        isDataLoaded = false;
        super.onDestroyView();
    }

    public boolean filter() {
        return true;
    }
}
