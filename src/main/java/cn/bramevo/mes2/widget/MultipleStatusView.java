/*
 * RelativeLayout that switches between its own children, which form the content, and status views
 * it builds on demand: a loading spinner and empty, error and no-network panels. Each show method
 * creates its panel once and registers it in mStatusViews, makes only that status view visible
 * through showStatusView, then sets content visibility. Hiding records each child it turns from
 * VISIBLE to INVISIBLE in mHiddenContent, and only those children are made visible again. A bound
 * RecyclerView and every child containing it stay visible in every state.
 */
package cn.bramevo.mes2.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.aj.library.utils.DimensUtils;

/**
 * 多状态布局：内容 / 加载中 / 空数据 / 错误 / 无网络。
 * 布局中声明的子 View 为内容，状态 View 在代码中按需创建。
 * 状态切换可在任意线程调用，视图操作在主线程执行。状态切换把内容设为 INVISIBLE，恢复时只显示仍是 INVISIBLE 的，
 * 页面自己隐藏（之前或之后）的保持隐藏。
 */
public class MultipleStatusView extends RelativeLayout {

    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败";
    private static final String NO_NETWORK_TEXT = "网络异常，请检查网络设置";
    private static final String RETRY_TEXT = "点击重试";

    private View mLoadingView;
    private LinearLayout mEmptyView;
    private ImageView mEmptyImageView;
    private LinearLayout mErrorView;
    private TextView mErrorTextView;
    private LinearLayout mNoNetworkView;

    /**
     * mStatusViews tells status children apart from content; mHiddenContent lists content children
     * this view made INVISIBLE and may later restore.
     */
    private final List<View> mStatusViews = new ArrayList<>();
    private final List<View> mHiddenContent = new ArrayList<>();
    /**
     * 0 means no empty image, in which case the image view is GONE.
     */
    private int mEmptyImageRes;
    private OnClickListener mOnRetryClickListener;
    private RecyclerView mRecyclerView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        mEmptyImageRes = emptyImageRes;
        // Until showEmpty has built the panel there is no image view; the stored value is applied
        // when the panel is created.
        if (mEmptyImageView != null) {
            updateEmptyImage();
        }
    }

    /**
     * 绑定列表：无数据/出错时列表保持可见，仍可下拉刷新
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void showContent() {
        if (postToMain(this::showContent)) {
            return;
        }
        // A null target hides every status view.
        showStatusView(null);
        setContentVisibility(true);
    }

    /**
     * @param keepContent true：保留当前内容，加载视图盖在上面；false：隐藏内容只显示加载视图
     */
    public void showLoading(boolean keepContent) {
        if (postToMain(() -> showLoading(keepContent))) {
            return;
        }
        if (mLoadingView == null) {
            // The loading view is a bare ProgressBar with no click handling, unlike the other
            // panels.
            mLoadingView = new ProgressBar(getContext());
            addStatusView(mLoadingView);
        }
        showStatusView(mLoadingView);
        // With keepContent true, content hidden by an earlier state is restored, and the spinner,
        // brought to the front, draws over it.
        setContentVisibility(keepContent);
    }

    public void showEmpty() {
        if (postToMain(this::showEmpty)) {
            return;
        }
        if (mEmptyView == null) {
            mEmptyView = createStatusLayout();
            mEmptyImageView = new ImageView(getContext());
            mEmptyView.addView(mEmptyImageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            updateEmptyImage();
            mEmptyView.addView(createTextView(DEFAULT_EMPTY_TEXT));
            addStatusView(mEmptyView);
        }
        showStatusView(mEmptyView);
        setContentVisibility(false);
    }

    public void showError(String msg) {
        if (postToMain(() -> showError(msg))) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = createStatusLayout();
            mErrorTextView = createTextView(DEFAULT_ERROR_TEXT);
            mErrorView.addView(mErrorTextView);
            mErrorView.addView(createTextView(RETRY_TEXT));
            addStatusView(mErrorView);
        }
        // The text is updated on every call, falling back to the default when msg is empty, while
        // the panel itself is built only once.
        mErrorTextView.setText(TextUtils.isEmpty(msg) ? DEFAULT_ERROR_TEXT : msg);
        showStatusView(mErrorView);
        setContentVisibility(false);
    }

    public void showNoNetwork() {
        if (postToMain(this::showNoNetwork)) {
            return;
        }
        if (mNoNetworkView == null) {
            mNoNetworkView = createStatusLayout();
            mNoNetworkView.addView(createTextView(NO_NETWORK_TEXT));
            mNoNetworkView.addView(createTextView(RETRY_TEXT));
            addStatusView(mNoNetworkView);
        }
        showStatusView(mNoNetworkView);
        setContentVisibility(false);
    }

    /**
     * 隐藏全部子 View（内容与状态）
     */
    public void hideChildView() {
        if (postToMain(this::hideChildView)) {
            return;
        }
        // Status views go GONE, and visible content goes INVISIBLE and is recorded, so a later
        // showContent brings it back.
        for (int i = 0; i < getChildCount(); i++) {
            hide(getChildAt(i));
        }
    }

    /**
     * 不在主线程时把视图操作交给主线程
     */
    private boolean postToMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        // View.post queues the action on the UI thread; after true the caller must return so the
        // work is not done twice.
        post(action);
        return true;
    }

    private void hide(View child) {
        // Content that is already GONE or INVISIBLE is left alone and not recorded, so a view the
        // page hid itself is never shown by this class.
        if (mStatusViews.contains(child)) {
            child.setVisibility(View.GONE);
        } else if (child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);
            mHiddenContent.add(child);
        }
    }

    private void updateEmptyImage() {
        if (mEmptyImageRes != 0) {
            mEmptyImageView.setImageResource(mEmptyImageRes);
            mEmptyImageView.setVisibility(View.VISIBLE);
        } else {
            mEmptyImageView.setVisibility(View.GONE);
        }
    }

    private LinearLayout createStatusLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        // The whole panel is the retry click target, including the empty panel, which shows no
        // retry text.
        layout.setOnClickListener(v -> {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        });
        return layout;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(8);
        textView.setLayoutParams(params);
        return textView;
    }

    private void addStatusView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
        mStatusViews.add(view);
    }

    private void showStatusView(View target) {
        for (View view : mStatusViews) {
            // Example: showing the error panel makes it VISIBLE and sets the loading, empty and
            // no-network views GONE.
            view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
        if (target != null) {
            // Moves the target to the end of the child order so it draws above any content left
            // visible.
            target.bringToFront();
        }
    }

    private void setContentVisibility(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mStatusViews.contains(child)) {
                continue;
            }
            // A child is kept when content is wanted, or when it is the bound RecyclerView or one
            // of its ancestors; every other content child is hidden.
            boolean keep = visible || (mRecyclerView != null && isAncestorOf(child, mRecyclerView));
            if (!keep) {
                hide(child);
            } else if (mHiddenContent.remove(child) && child.getVisibility() == View.INVISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    private static boolean isAncestorOf(View parent, View view) {
        View current = view;
        // Walks up from view through its View parents until it meets parent or leaves the View
        // tree; view itself counts as a match.
        while (current != null) {
            if (current == parent) {
                return true;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return false;
    }

    private int dp2px(float dp) {
        return (int) DimensUtils.dp2px(getContext(), dp);
    }
}
