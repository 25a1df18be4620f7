/*
 * Dialog fragment base that creates its presenter in initData and attaches itself as the view
 * before the parent initData runs, then detaches and drops the presenter in onDestroyView.
 */
package cn.bramevo.mes2.base;

import androidx.viewbinding.ViewBinding;

/**
 * 需要分离 M V P 的dialog fragment
 */

public abstract class BasePresenterDialogFragment<B extends ViewBinding, P extends BasePresenter>
        extends BaseDialogFragment<B> implements IBaseView {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    protected void initData() {
        mPresenter = getPresenter();
        // Attaching before super.initData means code run by the parent already finds the presenter
        // bound to this view.
        if (mPresenter != null) mPresenter.attach(this);
        super.initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        super.onDestroyView();
    }
}
