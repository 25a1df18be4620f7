/*
 * Shows a list of real-time point values that the presenter polls again at a configurable interval
 * in seconds. The interval starts at mPeriod and is edited in a text field that keeps it between 1
 * and 999 before it is passed to the presenter. Each time a list result arrives, the
 * refresh-frequency row is hidden when the list is empty; otherwise the row is shown and polling
 * starts. Item taps go through the adapter to the listener given to the constructor. The soft
 * keyboard is closed when the list is touched, and focus is cleared when the keyboard hides.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.total;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.RefreshListFragment;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.databinding.FragemntActualTimePointBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 实时点数概览
 */
public class ActualTimePointOverviewFragment extends RefreshListFragment<ActualTimePointAdapter, FragemntActualTimePointBinding, ActualTimePointPresenter>
        implements IActualTimePointContract.IView,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    private SelectedListener<PointBean> mListener;

    public ActualTimePointOverviewFragment() {
    }

    /**
     * The listener receives the point chosen in the list; the no-argument constructor leaves it
     * null.
     */
    public ActualTimePointOverviewFragment(SelectedListener<PointBean> listener) {
        mListener = listener;
    }

    /**
     * 刷新时间 s
     */
    private final int mPeriod = 30;

    @Override
    protected FragemntActualTimePointBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragemntActualTimePointBinding.inflate(inflater, container, false);
    }


    @Override
    protected ActualTimePointPresenter getPresenter() {
        // The presenter starts with the same period that initData writes into the input field, so
        // the two agree before any edit.
        return new ActualTimePointPresenter(mPeriod);
    }

    @Override
    protected void initData() {
        rlv.setOnTouchListener((v, event) -> SoftInputUtils.closeSoftInput(getActivity()));
        softKeyBoardListener = SoftKeyBoardListener.setListener(getActivity(), this);

        mBinding.inputRefreshFrequency.setText(String.valueOf(mPeriod));
        mBinding.inputRefreshFrequency.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                // Out-of-range values are clamped, for example 0 becomes 1 and 1200 becomes 999.
                // Rewriting the text fires this watcher again with the clamped value, which then
                // needs no change, so it does not loop.
                int value = StringUtils.toInt(s.toString().trim());
                boolean change = false;
                if (value < 1) {
                    value = 1;
                    change = true;
                } else if (value > 999) {
                    value = 999;
                    change = true;
                }
                mPresenter.setPeriod(value);
                if (change) {
                    String str = String.valueOf(value);
                    mBinding.inputRefreshFrequency.setText(str);
                    // Puts the cursor at the end of the rewritten number so typing can continue.
                    mBinding.inputRefreshFrequency.setSelection(str.length());
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Polling restarts only when the current list has data.
        boolean empty = emptyLoading();
        if (!empty) {
            mPresenter.startLoop();
        }
    }

    @Override
    protected void lazyLoadData() {
        loadData();
    }

    @Override
    public void keyBoardHide(int height) {
        // Clearing focus when the keyboard closes stops the input field from staying active.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    private SoftKeyBoardListener softKeyBoardListener;

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }

    @Override
    protected ActualTimePointAdapter getAdapter(List<MultiItemEntity> entityList) {
        ActualTimePointAdapter adapter = new ActualTimePointAdapter(entityList);
        adapter.setListener(mListener);
        return adapter;
    }

    @Override
    public void setList(List<MultiItemEntity> data, boolean canLoadMore, boolean isEmpty) {
        super.setList(data, canLoadMore, isEmpty);
        // This runs after the base class has applied the data, so emptyLoading reflects the new
        // result.
        boolean empty = emptyLoading();
        if (empty) {
            mBinding.refreshFrequencyRoot.setVisibility(View.GONE);
        } else {
            mBinding.refreshFrequencyRoot.setVisibility(View.VISIBLE);
            mPresenter.startLoop();
        }
    }

    @Override
    public void refreshView() {
        // The presenter updates the items in place, so redrawing the existing adapter is enough.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the keyboard listener registered on the activity in initData before the view is
        // torn down.
        if (softKeyBoardListener != null) {
            softKeyBoardListener.release();
        }
        super.onDestroyView();
    }
}
