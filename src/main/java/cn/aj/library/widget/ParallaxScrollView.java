/*
 * A scroll view that stretches a header view when content is pulled down at the top and springs it
 * back on release. Each touch goes to commOnTouchEvent, which tracks one active pointer and passes
 * moves larger than the touch slop to isNeedMove. isNeedMove changes the header's layout height
 * with damping. On up or cancel, resetHeaderHeight starts a Scroller toward mHeaderViewHeight, and
 * computeScroll applies each step as the header height. Resizing needs setHeadListenView to have
 * been called first.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Scroller;

import cn.aj.library.utils.DimensUtils;

/**
 * 
 *     desc   : 视差ScrollView
 */
public class ParallaxScrollView extends AScrollView {

    private final static int SCROLL_DURATION = 300;

    private View inner;//内部的View

    /**
     * The last recorded y of the tracked pointer, or -1 when no gesture is active.
     */
    private float y = -1;

    /**
     * When false, onTouchEvent skips header stretching entirely.
     */
    private boolean canRemove = true;

    /**
     * isNeedAnimation returns true only while this rect is non-empty.
     */
    private Rect normal = new Rect();

    private int currentPointId = -1;

    private Context ctx;

    private View mTargetView;

    private int mHeaderViewHeight;

    private int touchSlop;

    private Scroller mScroller;

    private OnLayoutListener onLayoutListener;

    public ParallaxScrollView(Context context) {
        this(context, null);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        // Scrollbars and over-scroll effects are turned off.
        setScrollBarSize(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // If there is no child, inner stays null and onTouchEvent delegates straight to the
            // superclass.
            inner = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onLayoutListener != null) {
            onLayoutListener.onLayout();
        }
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.onLayoutListener = onLayoutListener;
    }

    public interface OnLayoutListener {
        void onLayout();
    }

    public void setHeadListenView(View mTargetView, int headerHeight) {
        this.mTargetView = mTargetView;
        this.mHeaderViewHeight = headerHeight;
        if (headerHeight == 0) {
            // A height of 0 is replaced with 180dp, and the header is then set to that resting
            // height right away.
            mHeaderViewHeight = (int) DimensUtils.dp2px(getContext(), 180);
        }
        setVisiableHeight(mHeaderViewHeight);
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        } else {
            if (canRemove) {
                commOnTouchEvent(ev);
                // While the header is taller than its resting height, the event is consumed so the
                // base view does not also scroll.
                if (mTargetView != null && mTargetView.getHeight() > mHeaderViewHeight) {
                    return true;
                }
            }
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 触摸事件
     *
     * @param ev
     */
    private void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // For ACTION_MOVE the action index is 0, so moves are read only from the pointer at index
        // 0.
        int index = ev.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY(index);
                currentPointId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPointId == -1) {
                    y = ev.getY(index);
                    currentPointId = ev.getPointerId(index);
                }
                if (currentPointId == ev.getPointerId(index)) {
                    float preY = y;
                    float nowY = ev.getY(index);
                    int deltaY = (int) (nowY - preY);
                    // Small moves are ignored and y is left unchanged, so they add up. For
                    // example, with a slop of 8, three 3 px moves apply 9 on the third.
                    if (Math.abs(deltaY) < touchSlop) {
                        return;
                    }
                    y = nowY;
                    isNeedMove(deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPointId = -1;
                y = -1;
                resetHeaderHeight();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                currentPointId = ev.getPointerId(index);
                y = ev.getY(index);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentPointId != ev.getPointerId(index)) {
                    return;
                }
                //若为up的index为0，改变y值为index为1的PointerId
                int newIndex = index == 0 ? 1 : 0;
                currentPointId = ev.getPointerId(newIndex);
                y = ev.getY(index);
                break;
            default:
                break;
        }
    }

    /**
     * 动画恢复
     */
    public void animation() {
        // 开启移动动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        // The content slides from its current top back to normal.top over 200 ms and is laid out
        // there at once.
        inner.startAnimation(ta);
        // 恢复正常的位置
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();
    }

    /**
     * @return 是否需要动画恢复
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    @Override
    public void computeScroll() {
        // Each frame while the scroller runs, the header takes the current height, and
        // postInvalidate keeps frames coming. At the end the height is set exactly to
        // mHeaderViewHeight.
        if (mScroller.computeScrollOffset()) {
            setVisiableHeight(mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished()) {
                setVisiableHeight(mHeaderViewHeight);
            }
        }
        super.computeScroll();
    }

    private void setVisiableHeight(int height) {
        if (mTargetView != null) {
            ViewGroup.LayoutParams lp = mTargetView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTargetView.getHeight());
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            lp.height = height;
            mTargetView.setLayoutParams(lp);
        }
    }

    public boolean isNeedMove(int deltaY) {
        if (mTargetView == null) {
            return true;
        }
        int scrollY = getScrollY();
        int height = mTargetView.getHeight();
        // Stretching applies when pulling down at scroll 0, or in either direction while the
        // header is taller than its resting height.
        if ((deltaY > 0 && scrollY == 0) || height > mHeaderViewHeight) {
            //相对于（mHeaderViewHeight / 2）的偏移
            float factor = Math.max(0, Math.min(((float) (height + deltaY - mHeaderViewHeight / 2)), mHeaderViewHeight * 2f) / mHeaderViewHeight);// 在0~2之间
            //二次函数 例如：-(x/2)^2+x  ，通过这个函数可以设计一次滑动的偏移，增加阻尼
            factor = (float) (factor - Math.pow((factor / 2), 2));

            // Downward moves are damped and upward ones applied unchanged. For example, with a
            // rest height of 400, height 400 and delta 20: the ratio is 220/400 = 0.55, the factor
            // is 0.55 - 0.275² ≈ 0.474, and 20 * 0.526 gives 10 px. The factor reaches 1, stopping
            // growth, once height + delta - rest/2 is at least twice the rest height.
            updateTargetViewHeight(deltaY > 0 ? (int) (deltaY * (1 - factor)) : deltaY);
            return false;
        }
        return true;
    }

    /**
     * 根据手指移动的距离调整Header的高度
     *
     * @param deltaY
     */
    private void updateTargetViewHeight(float deltaY) {
        if (mTargetView != null) {
            ViewGroup.LayoutParams lp = mTargetView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTargetView.getHeight());
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The base is the view's actual current height, not the height stored in its
                // layout params.
                lp.height = mTargetView.getHeight();
            }
            lp.height = (int) (lp.height + deltaY + 0.5f);
            mTargetView.setLayoutParams(lp);
        }
    }

    /**
     * 松手回弹Header高度
     */
    private void resetHeaderHeight() {
        if (mTargetView != null) {
            int height = mTargetView.getHeight();
            // The scroller animates from the current height by the difference to the resting
            // height over 300 ms; invalidate triggers computeScroll.
            mScroller.startScroll(0, height, 0, mHeaderViewHeight - height, SCROLL_DURATION);
            invalidate();
        }
    }
}
