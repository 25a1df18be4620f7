/*
 * An abstract dialog fragment that shows a bottom-anchored dialog, builds its content view from a
 * ViewBinding (or a layout resource as fallback) and loads data lazily. Every lifecycle callback
 * pushes a FragmentEvent into lifecycleSubject, and the Rx helper methods use it to cut streams
 * off at DESTROY_VIEW. onViewCreated wires the retry button to loadData, then calls initView and
 * initData. onResume calls lazyLoadData once and refresh on later resumes, until onDestroyView
 * clears isDataLoaded. onCreateDialog builds a MyDialog whose content spans the display width.
 */
package cn.bramevo.mes2.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.utils.ToastUtils;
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

public abstract class BaseDialogFragment<B extends ViewBinding> extends AppCompatDialogFragment implements LifecycleProvider<FragmentEvent> {
    public final String TAG = getClass().getName();
    /**
     * Written only by setUserVisibleHint and read in onResume to decide whether a hidden fragment
     * may still load its data.
     */
    private boolean isVisibleToUser;
    /**
     * Becomes true once lazyLoadData has run and false again in onDestroyView, so the next view
     * created loads its data afresh.
     */
    private boolean isDataLoaded;
    protected B mBinding;
    /**
     * Found by the id status_view and null when the layout lacks it; every loading or error method
     * then falls back to LoadingTrAnimDialog.
     */
    protected MultipleStatusView multipleStatusView;
    /**
     * Found by the id content_root; emptyLoading reads its visibility to decide between full-page
     * states and keeping the current content.
     */
    protected View mContentRootView;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a transformer bound
     * late still knows the current lifecycle stage.
     */
    protected final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() returns a plain Observable view, so callers can observe events but cannot push
        // their own.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream bound here completes as soon as lifecycleSubject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the end event that matches the latest one, for example
        // DESTROY_VIEW when CREATE_VIEW was last.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * This helper and the next three give RxUtil the DESTROY_VIEW-bound transformer from
     * bindUntilLife together with the caller's observer or subscriber.
     */
    public <T> ObservableTransformer<T, T> transformer(Observer<T> observer) {
        return RxUtil.transformer(bindUntilLife(), observer);
    }

    public <T> FlowableTransformer<T, T> transformerFlowable(Subscriber<T> subscriber) {
        return RxUtil.transformerFlowable(bindUntilLife(), subscriber);
    }

    /**
     * The shucking variants take streams of BaseData-wrapped responses and are typed on the
     * unwrapped T.
     */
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
        // Setup events are emitted after super, while teardown events below are emitted before
        // super.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> bindUntilLife() {
        // Streams end at DESTROY_VIEW rather than DESTROY because the views they update are gone
        // by then.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 是否已经加载数据。
     *
     * @return true：已加载；   false：未加载
     */
    public boolean isDataLoaded() {
        return isDataLoaded;
    }


    /**
     * 懒加载数据，在 {@link #onResume()} 中首次可见时调用一次
     */
    protected abstract void lazyLoadData();

    /**
     * 懒加载使用，是否加载数据；true：加载数据；false：不加载
     * 用于在懒加载模式下，一些执行流程的控制
     * 例如：URL未赋值，默认不加载数据，待URL赋值后，重新加载数据；
     */
    public boolean filter() {
        // Returning false makes onResume skip both the first lazy load and any later refresh.
        return true;
    }


    /**
     * A non-null binding supplies the root view; a null one returns null so that onCreateView
     * tries getLayoutRes instead.
     */
    protected View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getBinding(inflater, container);
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        return null;
    }

    protected abstract B getBinding(LayoutInflater inflater, ViewGroup container);


    protected int getLayoutRes() {
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = getContentView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Only reached when getBinding returned null; the layout is inflated only if
            // getLayoutRes gives a non-zero value.
            int layoutRes = getLayoutRes();//子类布局  优先使用view  布局文件次之
            if (layoutRes != 0) {
                // With a null parent, the layout_* attributes on the XML root are not applied.
                contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            }
        }
        if (contentView != null) {
            convertView(contentView);
        }
        return contentView;
    }


    private void convertView(View contentView) {
        // Both lookups are optional and leave their fields null when the id is missing from the
        // layout.
        multipleStatusView = contentView.findViewById(R.id.status_view);
        mContentRootView = contentView.findViewById(R.id.content_root);
    }


    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Registered only when a status view exists; a retry tap reloads only if the network is up
        // and is ignored otherwise.
        setNetErrListener(v -> {
            if (NetUtil.isNetworkAvailable(getContext())) {
                loadData();
            }
        });
        // initView runs before initData, so data code can rely on views that initView has
        // prepared.
        initView();
        initData();
    }

    /**
     * 空页面不显示内容，加载完成前，一直显示loding
     */
    public boolean emptyLoading() {
        // True when there is no content root or it is not VISIBLE; for example, a content root
        // left GONE until the first result gives true.
        return mContentRootView == null ? true : mContentRootView.getVisibility() != View.VISIBLE;
    }

    /**
     * 显示加载状态
     */
    public void showLoading() {
        // emptyLoading is inverted here, so the status view gets true when content is already on
        // screen.
        if (multipleStatusView != null)
            multipleStatusView.showLoading(!emptyLoading());
        else
            LoadingTrAnimDialog.showLoadingAnimDialog(getActivity());
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        if (multipleStatusView != null)
            multipleStatusView.showContent();
        else
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }

    public void setEmptyImageRes(int resId) {
        if (multipleStatusView != null)
            multipleStatusView.setEmptyImageRes(resId);
    }

    /**
     * 加载失败时的状态处理
     */
    public void errLoading(ApiException e) {
        // Three paths: with no visible content the status view shows empty (code -9999), error
        // (network up) or no-network and returns without a toast; with visible content the content
        // is restored and the message toasted; with no status view the dialog is dismissed and the
        // message toasted.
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
                return;
            } else
                multipleStatusView.showContent();
        } else {
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
        }
        // Reached only when content stays on screen or there is no status view; a null exception
        // shows no toast.
        if (e != null) {
            ToastUtils.show(e.getMsg());

        }
    }

    public void setNetErrListener(View.OnClickListener onClickListener) {
        // Does nothing when the layout has no status_view, so retry taps then have no handler.
        if (multipleStatusView != null)
            multipleStatusView.setOnRetryClickListener(onClickListener);
    }

    /**
     * 子类自己使用
     */
    public void bindRecyclerView(RecyclerView rv) {
        if (multipleStatusView != null)
            multipleStatusView.bindRecyclerView(rv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored only; nothing here reloads when the hint changes.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * The flag is set after lazyLoadData returns, so if that call throws, the next resume tries
     * again.
     */
    private void tryLoadData() {
        if (!isDataLoaded) {
            lazyLoadData();
            isDataLoaded = true;
        }
    }

    /**
     * 方法说明：初始化控件
     */
    protected void initView() {
    }

    /**
     * 方法说明：初始化数据
     */
    protected void initData() {
    }

    /**
     * 方法说明：页面数据加载，网络重试时调用
     */
    protected abstract void loadData();

    /**
     * Reports the host's mode only when it is a BaseBingingActivity, and false for any other host.
     */
    public boolean isFullScreenMode() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseBingingActivity) {
            return ((BaseBingingActivity) fragmentActivity).isFullScreenMode();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    /**
     * 已加载过数据则刷新，否则在可见时首次加载
     */
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // filter is checked after RESUME is emitted, so lifecycle-bound streams see the event even
        // when loading is skipped.
        if (!filter())
            return;
        // Once data has been loaded, each later resume calls refresh instead of loading again.
        if (isDataLoaded) {
            refresh();
        } else {
            // Loading is skipped only when both conditions hold; a hidden fragment whose hint is
            // true still loads.
            if (isHidden() && !isVisibleToUser)
                return;
            tryLoadData();
        }
    }

    @Override
    public void onPause() {
        // Teardown events go out before super, so bound streams end while the fragment is still in
        // its current state.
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
        super.onDestroyView();
        isDataLoaded = false; // 当View被销毁的时候我们需要重置状态,下次创建View的时候我们才能正常请求数据
        unbindDrawables(getView());
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Clears drawable callbacks on backgrounds depth-first, then empties each ViewGroup;
     * AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
     */
    private void unbindDrawables(View v) {
        if (v == null) return;
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            // The children are visited before removeAllViews, which would otherwise change
            // getChildCount partway through the loop.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * 方法说明：有关联的参数需要刷新时，可重写
     */
    public void refresh() {
    }

    /**
     * A Dialog that applies stored layout params when setContentView(View) is called; only that
     * one-argument overload is overridden.
     */
    public static class MyDialog extends Dialog {
        ViewGroup.LayoutParams layoutParams;

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * Takes effect only if called before setContentView; dialogStyle calls it from
         * onCreateDialog for that reason.
         */
        public void setContentLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        @Override
        public void setContentView(@NonNull View view) {
            // Without params set beforehand, the content wraps its size in both directions.
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            super.setContentView(view, layoutParams);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // dialogStyle runs before the dialog is returned, so the gravity, animation and width are
        // in place before any content is set.
        MyDialog myDialog = new MyDialog(getActivity(), R.style.CommonDialog);
        dialogStyle(myDialog);
        return myDialog;
    }

    /**
     * Overridable; the default pins the window to the bottom and sets the content width to the
     * display width in pixels, for example 1080 x WRAP_CONTENT on a display 1080 pixels wide.
     */
    protected void dialogStyle(MyDialog myDialog) {
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DownToUp);// 底部进入底部推出
        //宽度要全屏时
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        myDialog.setContentLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
