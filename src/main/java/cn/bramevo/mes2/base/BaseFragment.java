/*
 * A base fragment for the MVP pattern with the same lifecycle-subject plumbing and content lookup
 * as the dialog fragment, but without lazy loading. onViewCreated runs initView, then gets the
 * presenter from getPresenter and attaches this view to it, wires retry to loadData and finally
 * calls initData. onDestroyView detaches and drops the presenter. The loading and error methods
 * drive the optional status view or fall back to LoadingTrAnimDialog, and the jumpActivity helpers
 * forward to a BaseBingingActivity host and do nothing for any other host.
 */
package cn.bramevo.mes2.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.NetUtil;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.reactivestreams.Subscriber;

public abstract class BaseFragment<B extends ViewBinding, P extends BasePresenter> extends Fragment implements IBaseView, LifecycleProvider<FragmentEvent> {
    public final String TAG = getClass().getName();
    /**
     * Keeps the created root after onCreateView so that onDestroy can unbind its drawables.
     */
    protected View view;
    protected MultipleStatusView multipleStatusView;
    /**
     * Typed as ViewGroup here, so an id content_root that is not a ViewGroup fails the cast when
     * findViewById assigns it.
     */
    protected ViewGroup mContentRootView;
    /**
     * Null before onViewCreated and again after onDestroyView; calls made outside that window must
     * check it.
     */
    protected P mPresenter;
    protected B mBinding;

    /**
     * Private here, unlike the dialog fragment's protected subject, so subclasses observe events
     * only through lifecycle() and the bind methods.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public <T> ObservableTransformer<T, T> transformer(Observer<T> observer) {
        return RxUtil.transformer(bindUntilLife(), observer);
    }

    public <T> FlowableTransformer<T, T> transformerFlowable(Subscriber<T> subscriber) {
        return RxUtil.transformerFlowable(bindUntilLife(), subscriber);
    }

    public <T> ObservableTransformer<BaseData<T>, BaseData<T>> shucking(Observer<T> observer) {
        return RxUtil.shucking(bindUntilLife(), observer);
    }

    public <T> FlowableTransformer<BaseData<T>, BaseData<T>> shuckingFlowable(Subscriber<T> subscriber) {
        return RxUtil.shuckingFlowable(bindUntilLife(), subscriber);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding root first; the layout resource is tried only when getBinding returns null and
        // getLayoutRes is non-zero.
        this.view = getContentView(inflater, container, savedInstanceState);
        if (this.view == null) {
            int layoutRes = getLayoutRes();
            if (layoutRes != 0) {
                this.view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            }
        }
        if (view != null) {
            convertView(view);
        }
        return this.view;
    }

    private void convertView(View view) {
        multipleStatusView = view.findViewById(R.id.status_view);
        mContentRootView = view.findViewById(R.id.content_root);
    }

    protected View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getBinding(inflater, container);
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        return null;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        // The presenter is obtained after initView, so initView cannot use mPresenter, while
        // initData can.
        mPresenter = getPresenter();
        if (mPresenter != null)
            mPresenter.attach(this);
        setNetErrListener();
        initData();
    }

    /**
     * 空页面不显示内容，加载完成前，一直显示loding
     */
    @Override
    public boolean emptyLoading() {
        // True when content_root is absent or not VISIBLE, which makes errors replace the whole
        // page instead of keeping shown content.
        return mContentRootView == null ? true : mContentRootView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void showLoading() {
        if (multipleStatusView != null)
            multipleStatusView.showLoading(!emptyLoading());
        else
            LoadingTrAnimDialog.showLoadingAnimDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        if (multipleStatusView != null)
            multipleStatusView.showContent();
        // The loading dialog is dismissed even when a status view exists, so a dialog opened
        // elsewhere is closed as well.
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }

    public void setEmptyImageRes(int resId) {
        if (multipleStatusView != null)
            multipleStatusView.setEmptyImageRes(resId);
    }

    @Override
    public void errLoading(ApiException e) {
        // Same state choice as the dialog fragment's errLoading, but no toast on any path, and the
        // message reaches the user only through showError.
        if (multipleStatusView != null) {
            if (emptyLoading()) {
                if (e != null && e.getCode() == -9999) {
                    multipleStatusView.showEmpty();
                } else {
                    if (NetUtil.isNetworkAvailable(getContext()))
                        multipleStatusView.showError(e != null ? e.getMsg() : null);
                    else
                        multipleStatusView.showNoNetwork();
                }
            } else
                multipleStatusView.showContent();
        } else {
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
        }
    }

    /**
     * With no status view no listener is set; with one, a retry tap calls loadData only while the
     * network is available.
     */
    protected void setNetErrListener() {
        if (multipleStatusView != null)
            multipleStatusView.setOnRetryClickListener(v -> {
                if (NetUtil.isNetworkAvailable(getContext())) {
                    loadData();
                }
            });
    }

    public void bindRecyclerView(RecyclerView rv) {
        if (multipleStatusView != null)
            multipleStatusView.bindRecyclerView(rv);
    }

    @Override
    public boolean isFullScreenMode() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseBingingActivity) {
            return ((BaseBingingActivity) fragmentActivity).isFullScreenMode();
        }
        return false;
    }

    private void unbindDrawables(View v) {
        if (v == null) return;
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }


    /**
     * Each jumpActivity overload is a silent no-op when the host is not a BaseBingingActivity; the
     * one-argument form passes a null bundle.
     */
    public void jumpActivity(Class<?> clazz) {
        if (getActivity() instanceof BaseBingingActivity) {
            ((BaseBingingActivity) getActivity()).jumpActivity(clazz, null);
        }
    }

    public void jumpActivity(Class<?> clazz, Bundle bundle) {
        if (getActivity() instanceof BaseBingingActivity) {
            ((BaseBingingActivity) getActivity()).jumpActivity(clazz, bundle);
        }
    }

    public void jumpActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        if (getActivity() instanceof BaseBingingActivity) {
            ((BaseBingingActivity) getActivity()).jumpActivity(clazz, bundle, requestCode);
        }
    }

    public void jumpActivityClearTask(Class<?> clazz, Bundle bundle) {
        if (getActivity() instanceof BaseBingingActivity) {
            ((BaseBingingActivity) getActivity()).jumpActivityClearTask(clazz, bundle);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilLife() {
        // DESTROY_VIEW is the end point, matching the presenter detach in onDestroyView.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }


    protected int getLayoutRes() {
        return -1;
    }


    /**
     * 方法说明：初始化ui控件
     */
    protected void initView() {
    }

    /**
     * 方法说明：初始化数据
     */
    protected abstract void initData();

    /**
     * 方法说明：获取mPresenter
     */
    protected abstract P getPresenter();

    /**
     * 方法说明：加载数据，网络重试时调用
     */
    public void loadData() {


    }

    protected abstract B getBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }


    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The presenter is detached before super.onDestroyView and cleared so that no later call
        // reaches a detached presenter.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs on the stored root in onDestroy, after the view was destroyed, and before DESTROY
        // is emitted.
        unbindDrawables(view);
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
