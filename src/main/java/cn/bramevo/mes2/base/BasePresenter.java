/*
 * Base presenter that holds its view through a weak reference, keeps a mutable parameter map for
 * request arguments, and forwards loading-state calls to whichever view is still alive. A view
 * calls attach after creating the presenter and detach when its view is torn down. Between these
 * calls getBindView can still return null once the view is collected, so each forwarded view call
 * checks for null first. The Rx helpers take the lifecycle transformer from the bound view and
 * hand it, with the given observer or subscriber, to RxUtil.
 */
package cn.bramevo.mes2.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.util.RxUtil;

import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.reactivestreams.Subscriber;

public abstract class BasePresenter<V extends IBaseView> implements ParameterInterface<HashMap<String, Object>>, ILifecycleTransformer {

    public final String TAG = getClass().getSimpleName();

    /**
     * Weak so the presenter does not keep a destroyed Activity or Fragment from being collected;
     * null before attach and after detach.
     */
    private WeakReference<V> mWeakReference;

    /**
     * One map per presenter, shared by put, remove, clear and putAll and returned as-is by
     * getParameters, so callers read and change the same instance.
     */
    private HashMap<String, Object> parameterMap = new HashMap<String, Object>();

    public void attach(V v) {
        mWeakReference = new WeakReference<V>(v);
    }

    @Override
    public void put(String key, Object value) {
        parameterMap.put(key, value);
    }

    @Override
    public void remove(String key) {
        parameterMap.remove(key);
    }

    @Override
    public void clear() {
        parameterMap.clear();
    }

    @Override
    public HashMap<String, Object> getParameters() {
        return parameterMap;
    }

    public void putAll(HashMap<String, Object> hashMap) {
        // A null map is ignored rather than merged.
        if (hashMap != null)
            parameterMap.putAll(hashMap);
    }

    public V getBindView() {
        if (mWeakReference != null) {
            return mWeakReference.get();
        }
        return null;
    }

    public void showLoading() {
        V v = getBindView();
        if (v != null) v.showLoading();
    }

    public void hideLoading() {
        V v = getBindView();
        if (v != null) v.hideLoading();
    }

    public void errLoading(ApiException e) {
        V v = getBindView();
        if (v != null) v.errLoading(e);
    }

    public boolean emptyLoading() {
        V v = getBindView();
        if (v != null) return v.emptyLoading();
        // With no live view the list counts as empty.
        return true;
    }

    /**
     * Clears both the reference and the parameters, so a later attach starts with no leftover
     * arguments.
     */
    public void detach() {
        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }

        if (parameterMap != null) {
            parameterMap.clear();
        }
    }

    /**
     * Delegates to the attached view, so it needs a view that is attached and still alive.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return getBindView().bindToLife();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilLife() {
        return getBindView().bindUntilLife();
    }

    /**
     * All four stream helpers use bindUntilLife from the view, not bindToLife.
     */
    public <T> ObservableTransformer<T, T> transformer(Observer<T> observer) {
        return RxUtil.transformer(bindUntilLife(), observer);
    }

    public <T> FlowableTransformer<T, T> transformerFlowable(Subscriber<T> observer) {
        return RxUtil.transformerFlowable(bindUntilLife(), observer);
    }

    public <T> ObservableTransformer<BaseData<T>, BaseData<T>> shucking(Observer<T> observer) {
        return RxUtil.shucking(bindUntilLife(), observer);
    }

    public <T> FlowableTransformer<BaseData<T>, BaseData<T>> shuckingFlowable(Subscriber<T> observer) {
        return RxUtil.shuckingFlowable(bindUntilLife(), observer);
    }

    public Activity getActivity() {
        Object view = getBindView();
        if (view instanceof Activity) {
            return (Activity) view;
        } else if (view instanceof Fragment) {
            // A Fragment view yields its host Activity, which may be null while the fragment is
            // not attached.
            return ((Fragment) view).getActivity();
        }
        return null;
    }
}
