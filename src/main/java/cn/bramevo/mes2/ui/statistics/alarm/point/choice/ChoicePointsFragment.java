/*
 * Shows a bottom-sheet dialog where the user picks measuring points grouped by data source, and
 * hands the picks back through a callback. Opening the dialog first fetches the list of data
 * sources. Until a non-empty list arrives, loading, errors and retry use the dialog-wide status
 * view, and loadData fetches the sources again. Once sources exist, mHasMenu turns true and the
 * first source is selected. Its name is put into the presenter's parameters before the paged point
 * request runs. Tapping another source repeats that step, and the confirm button passes the
 * adapter's current choices to the listener.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.choice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.http.ApiException;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseDialogFragment;
import cn.bramevo.mes2.base.BasePresenterDialogRefreshListFragment;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.bean.PointsSourceBean;
import cn.bramevo.mes2.databinding.FragmentChoicePointsBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.adapter.SelectListAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoicePointsFragment extends BasePresenterDialogRefreshListFragment<SelectListAdapter<PointBean>, FragmentChoicePointsBinding, RefreshListPresenter<ChoicePointsFragment>> implements SelectedListener<PointsSourceBean> {

    private List<PointBean> mChoices;
    private SelectedListener<ArrayList<PointBean>> listener;

    public static String TAG = "ChoicePointsFragment";

    public ChoicePointsFragment() {
    }

    /**
     * The choices and listener are kept only in fields, not in the argument bundle, so an instance
     * recreated through the empty constructor has neither.
     */
    public ChoicePointsFragment(List<PointBean> choices, SelectedListener<ArrayList<PointBean>> listener) {
        this.mChoices = choices;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// 系统重建的弹窗没有已选测点和回调，直接关闭
            dismiss();
        }
    }

    @Override

    protected FragmentChoicePointsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChoicePointsBinding.inflate(inflater, container, false);
    }

    @SuppressLint("WrongConstant")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BaseDialogFragment.MyDialog mBottomSheetDialog = new BaseDialogFragment.MyDialog(getActivity(), R.style.Theme_Design_Light_BottomSheetDialog);
        //设置dialog位于底端
        Window window = mBottomSheetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置dialog的动画
        window.setWindowAnimations(R.style.DownToUp);
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // The dialog takes the display's full width and wraps its height, so it spans the bottom
        // edge like a sheet.
        mBottomSheetDialog.setContentLayoutParams(new ViewGroup.LayoutParams(defaultDisplay.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return mBottomSheetDialog;
    }

    @Override
    protected RefreshListPresenter getPresenter() {
        // Points of one data source are fetched page by page. The page number and size go under
        // the keys currentPage and pageSize, together with the parameters that select has put in.
        return new RefreshListPresenter() {
            @Override
            public Observable request(String prefix, HashMap params) {
                return HttpHelper.getInstance().getPointApi().getPointsOfSource(params);
            }

            @Override
            public String getStrCurrentPage() {
                return "currentPage";
            }

            @Override
            public String getStrPerPageSize() {
                return "pageSize";
            }

            @Override
            protected boolean showSuperError() {
                return false;
            }
        };
    }

    @Override
    protected void lazyLoadData() {
        // The dialog closes first and then reports. Choices stays null when no point list adapter
        // exists, so the listener has to accept null.
        mBinding.dialogYes.setOnClickListener(v -> {
            dismiss();

            if (listener != null) {
                ArrayList<PointBean> choices = null;
                if (adapter != null) {
                    choices = adapter.getChoices();
                }
                listener.select(choices);
            }

        });

        mBinding.dialogCancel.setOnClickListener(v -> dismiss());

        // Retry goes through loadData, so it fetches the sources again if none have arrived, and
        // otherwise reloads the point list.
        mBinding.aroundStatusView.setOnRetryClickListener(v -> {
            loadData();
        });
        loadData();
    }

    @Override
    public void showLoading() {
        // Before any sources arrive the base list is not in use, so loading is shown over the
        // whole dialog instead.
        if (mHasMenu) {
            super.showLoading();
        } else {
            mBinding.aroundStatusView.showLoading(false);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    public void hideAroundLoading() {
        mBinding.aroundStatusView.showContent();
    }

    @Override
    public void errLoading(ApiException e) {
        if (mHasMenu) {
            super.errLoading(e);
        } else {
            // Code -9999 shows the empty view. Any other failure shows the error message when the
            // network is available, and the no-network view when it is not.
            if (e.getCode() == -9999) {
                mBinding.aroundStatusView.showEmpty();
            } else {
                if (NetUtil.isNetworkAvailable(getContext())) {
                    mBinding.aroundStatusView.showError(e != null ? e.getMsg() : null);
                } else {
                    mBinding.aroundStatusView.showNoNetwork();
                }
            }
        }


    }

    @Override
    public void loadData() {
        if (mHasMenu) {
            super.loadData();
        } else {
            getMenuData();
        }
    }

    /**
     * Stays false until the source request returns at least one entry. An empty result leaves it
     * false, so later loads keep asking for sources.
     */
    private boolean mHasMenu = false;

    private void getMenuData() {
        showLoading();
        HttpHelper.getInstance().getPointApi().getSource().compose(shucking(new ApiObserver<List<PointsSourceBean>>() {

            @Override
            public void onNext(List<PointsSourceBean> result) {
                mHasMenu = result.size() > 0;
                setMenuAdapter(result);
                // Content is shown even for an empty source list, which leaves the dialog with
                // neither a menu nor points.
                hideAroundLoading();
            }

            @Override
            protected void onError(ApiException e) {
                errLoading(e);
            }
        }));
    }

    private void setMenuAdapter(List<PointsSourceBean> data) {
        if (data != null && data.size() > 0) {
            mBinding.rlvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
            // The first source is preselected and its points are loaded at once, so the menu never
            // appears without a point list.
            PointsSourceBean selected = data.get(0);
            MenuAdapter adapter = new MenuAdapter(data, selected);
            adapter.setListener(this);
            mBinding.rlvMenu.setAdapter(adapter);
            select(selected);
        }
    }

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }

    @Override
    protected SelectListAdapter<PointBean> getAdapter(List<MultiItemEntity> entityList) {
        // The caller's earlier choices are given to the adapter along with each page's items.
        return new SelectListAdapter<>(entityList, mChoices);
    }


    public static void show(FragmentManager fm, List<PointBean> choices, SelectedListener<ArrayList<PointBean>> listener) {
        ChoicePointsFragment fragment = new ChoicePointsFragment(choices, listener);
        fragment.show(fm, TAG);
    }

    @Override
    public void select(PointsSourceBean object) {
        // The source name is stored under the key dateSourceName for the point request. The base
        // loadData is called directly, skipping this class's check for whether sources exist.
        mPresenter.put("dateSourceName", object.getDataSourceName());
        super.loadData();
    }
}
