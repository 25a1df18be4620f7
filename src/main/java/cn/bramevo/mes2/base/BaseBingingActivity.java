/*
 * Base screen that inflates a view binding into a shared status/title layout, attaches a
 * presenter, and feeds its own lifecycle events into a BehaviorSubject so Rx streams can be cut
 * off at STOP or DESTROY. onCreate sends the user to the splash screen when AppManager reports no
 * launcher, otherwise emits CREATE, attaches the presenter, wires the back button and retry
 * listener, then calls initData. showLoading, hideLoading and errLoading switch the
 * MultipleStatusView between loading, content, empty, error and no-network states, falling back to
 * a loading dialog. The date and time pickers return strings formatted as yyyy-MM-dd or yyyy-MM-dd
 * HH:mm:00.
 */
package cn.bramevo.mes2.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.AppManager;
import cn.aj.library.base.BActivity;
import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.util.DateFormatManager;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.aj.library.utils.StatusBarUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.ui.SplashActivity;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.reactivestreams.Subscriber;

public abstract class BaseBingingActivity<B extends ViewBinding, P extends BasePresenter>
        extends BActivity
        implements IBaseView, LifecycleProvider<ActivityEvent> {
    public final String TAG = getClass().getSimpleName();

    /**
     * Holds the latest ActivityEvent and replays it to new subscribers, so a transformer created
     * after onStart still sees START.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected P mPresenter;
    protected B mBinding;

    /**
     * 对应根目录下的layout/activity_base所实现
     */
    protected MultipleStatusView multipleStatusView;
    protected View mTitleRootView;
    protected View mTitleBackView;
    protected TextView mTitleNameView;

    public static void startSingleTop(Context context, Class activity) {
        startSingleTop(context, new Intent(context, activity), activity);
    }

    public static void startSingleTop(Context context, Intent intent, Class activity) {
        if (intent != null) {
            intent.setClass(context, activity);
            // setFlags replaces any flags already on the intent; a non-Activity context has no
            // task to start into, so NEW_TASK is added there.
            intent.setFlags(context instanceof Activity ?
                    Intent.FLAG_ACTIVITY_SINGLE_TOP :
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            context.startActivity(intent);
        }
    }

    public static void startClearTop(Context context, Intent intent, Class activity) {
        if (intent != null) {
            intent.setClass(context, activity);
            intent.setFlags(context instanceof Activity ?
                    Intent.FLAG_ACTIVITY_CLEAR_TOP :
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
            );
            context.startActivity(intent);
        }
    }


    /**
     * The first call that finds content_root wins; later calls return at once, so the decor layout
     * takes precedence over views in the binding root.
     */
    protected void findView(View decorView) {
        if (mContentRootView != null) {
            return;
        }
        multipleStatusView = decorView.findViewById(R.id.status_view);
        mTitleRootView = decorView.findViewById(R.id.title_root);
        mTitleBackView = decorView.findViewById(R.id.title_back);
        mTitleNameView = decorView.findViewById(R.id.title_name);
        mContentRootView = decorView.findViewById(R.id.content_root);
    }

    protected ViewGroup mContentRootView;

    protected boolean showTitleRootView() {
        return true;
    }

    @Override
    protected final void convertView(View decorView) {
        if (decorView == null) {
            return;
        }
        // The binding is only inflated and added when the decor layout supplies content_root;
        // otherwise getContentView is not called from here.
        findView(decorView);
        if (mContentRootView != null) {
            View childView = getContentView();
            if (childView != null) {
                mContentRootView.addView(childView);
            }
        }
        if (mTitleRootView != null) {
            mTitleRootView.setVisibility(showTitleRootView() ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        if (mTitleNameView != null) {
            mTitleNameView.setText(title);
        }
    }


    protected abstract B getBinding();

    @Override
    public final View getContentView() {
        // Stores the binding as a side effect, so mBinding is null until this runs.
        mBinding = getBinding();
        if (mBinding != null) {
            View contentView = mBinding.getRoot();
            findView(contentView);
            return contentView;
        }
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_base;
    }

    protected abstract void initData();

    public void jumpActivity(Class<?> clazz) {
        jumpActivity(clazz, null);
    }

    public void jumpActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void jumpActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void jumpActivityClearTask(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the current task
        // so the target becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a launcher the activity restarts the splash and returns before CREATE is emitted
        // or a presenter is attached, so onDestroy must tolerate a null mPresenter.
        if (!AppManager.getInstance().hasLauncher()) {
            SplashActivity.restart(this);
            finish();
            return;
        }
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        if (isFullScreenMode()) {   //开启沉浸式
            fullScreenHook();
        }
        // The presenter is attached before initData so initData can issue requests through it.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
        if (mTitleBackView != null) {
            // The back button only finishes the activity; it does not go through onBackPressed.
            mTitleBackView.setOnClickListener(v -> finish());
        }
        setNetErrListener();

        initData();
    }

    @Override
    protected void initView() {
    }

    protected void fullScreenHook() {
        if (mTitleRootView != null) {
            StatusBarUtils.setTitlePadding(mTitleRootView);
        }
    }

    @Override
    public boolean isFullScreenMode() {
        return isFullScreenMode_();
    }

    protected void showSoftKeyBoardHideView(FragmentActivity activity, View v) {
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (v != null) {
                    // The 100 ms delay lets the keyboard finish closing before the view reappears.
                    v.postDelayed(() -> {
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
    }

    public void tip(View v) {
        v.clearAnimation();
        // Shakes the view vertically: CycleInterpolator(1) runs 0 to 10 px and back within each
        // 100 ms run, and four repeats give five runs, about 500 ms in all.
        Animation animation = new TranslateAnimation(0, 0, 0, 10);
        animation.setInterpolator(new CycleInterpolator(1));
        animation.setDuration(100);
        animation.setRepeatCount(4);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (v != null) {
                    // The view stays selected after the animation; nothing here clears it.
                    v.setSelected(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.setAnimation(animation);
    }

    @Override
    public boolean emptyLoading() {
        // True when there is no content area or it is hidden, meaning there is nothing on screen
        // to keep behind a loading or error state.
        return mContentRootView == null || mContentRootView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void showLoading() {
        if (multipleStatusView != null) {
            // With content visible, emptyLoading is false, so true is passed.
            multipleStatusView.showLoading(!emptyLoading());
        } else {
            LoadingTrAnimDialog.showLoadingAnimDialog(this);
        }
    }

    public void setEmptyImageRes(int emptyImageRes) {
        if (multipleStatusView != null) {
            multipleStatusView.setEmptyImageRes(emptyImageRes);
        }
    }

    @Override
    public void hideLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
        // Dismissed even when the status view exists, in case the dialog was shown by another
        // path.
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }

    @Override
    public void errLoading(ApiException e) {
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
        if (multipleStatusView != null) {
            // Content already on screen is kept; only an empty screen is replaced by an empty,
            // error or no-network state.
            if (emptyLoading()) {
                // Code -9999 selects the empty state rather than an error.
                if (e.getCode() == -9999) {
                    multipleStatusView.showEmpty();
                } else if (NetUtil.isNetworkAvailable(this)) {
                    multipleStatusView.showError(e != null ? e.getMsg() : null);
                } else {
                    multipleStatusView.showNoNetwork();
                }
            } else {
                multipleStatusView.showContent();
            }


        }
    }

    public void bindRecyclerView(RecyclerView rv) {
        if (multipleStatusView != null) {
            multipleStatusView.bindRecyclerView(rv);
        }
    }

    public void setNetErrListener() {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(v -> {
                // Retry does nothing while offline, so the no-network view stays.
                if (NetUtil.isNetworkAvailable(this)) {
                    loadData();
                }
            });
        }
    }

    protected abstract P getPresenter();

    protected abstract void loadData();

    /**
     * Time of the last accepted picker request, used to debounce taps; starts at 0, so the first
     * call always passes.
     */
    private long lastDataShowTime;

    public final void showDatePickerDialog(String defaultDate, SelectedListener<String> listener) {
        long currentActionTime = System.currentTimeMillis();
        // Requests within 200 ms of the last accepted one are dropped; taps at 1000 and 1150 ms
        // open one dialog because 150 is not above 200.
        if (currentActionTime - lastDataShowTime > 200) {
            lastDataShowTime = currentActionTime;
            // This overload always continues on to the time picker.
            showDatePickerDialog(defaultDate, true, listener);
        }
    }

    public final void showDatePickerDialog(String defaultDate, boolean showTime, SelectedListener<String> listener) {
        // The keyboard is closed first so it does not sit over the dialog.
        SoftInputUtils.closeSoftInput(this);
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(defaultDate)) {
                SimpleDateFormat formatter = showTime ?
                        DateFormatManager.simpleDateFormatThreadLocal2.get() :
                        DateFormatManager.simpleDateFormatThreadLocal3.get();
                // The parse format depends on showTime; on a ParseException the calendar keeps the
                // current time as the initial selection.
                calendar.setTime(formatter.parse(defaultDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(this, R.style.XUITheme_AlertDialog, (view, year, month, day) -> {
                    if (showTime) {
                        showTimePickerDialog(calendar, year, month, day, listener);
                    } else {
                        // Calendar months are zero-based, so month index 0 is written as 01.
                        listener.select(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showTimePickerDialog(Calendar calendar, int year, int month, int day, SelectedListener<String> listener) {
        // Copies the chosen date into the shared calendar; the callback still formats from the
        // captured year, month and day.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        new TimePickerDialog(
                this,
                R.style.XUITheme_AlertDialog,
                (view, hourOfDay, minute) -> {
                    // Seconds are always written as 00, and true below selects the 24-hour picker.
                    String date = String.format("%d-%02d-%02d %02d:%02d:00", year, month + 1, day, hourOfDay, minute);
                    listener.select(date);
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        ).show();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before detaching the presenter, so streams bound to DESTROY end
        // before the presenter loses its view.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes a read-only Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams bound here end at the next STOP and do not survive the activity going to the
        // background.
        return bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilLife() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 绑定到当前生命周期对应的结束事件
     */
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event paired with the latest one; for example a subscription made
        // after START ends at STOP.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public <T> ObservableTransformer<T, T> transformer(Observer<T> observer) {
        // The RxUtil helpers in this group are all tied to DESTROY via bindUntilLife.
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
    protected void onStart() {
        super.onStart();
        // START is emitted after super.onStart, so the activity is started when subscribers react.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // STOP is emitted before super.onStop so STOP-bound streams are disposed while the
        // activity is still in a consistent state.
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
