/*
 * A vertical LinearLayout that the user drags downward to dismiss. Content follows the finger
 * through a negative scrollY. On release, a Scroller animates it either a full height down
 * (closed) or back to rest. onInterceptTouchEvent decides when to claim a downward gesture that no
 * descendant can scroll, and onTouchEvent tracks one active pointer and feeds a VelocityTracker.
 * computeScroll steps the animation, fires the listeners and hides the view at the end. The
 * overridden scrollTo reports progress on every move. close, smoothScrollToClose and
 * smoothScrollToTop drive the same Scroller.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.aj.library.R;

public class PullScrollLayout extends LinearLayout {

    private SelectedListener<Boolean> listener;
    private SelectedListener<Float> progressListener;
    private SelectedListener<Boolean> closeListener;
    private Scroller mScroller;
    private VelocityTracker velocityTracker;
    /**
     * Both defaults are replaced in init. dragDistance is the downward offset in pixels that makes
     * a release close the layout, and offsetFinishDistance is how far before full close the
     * will-dismiss listener fires.
     */
    private float dragDistance = 40 * 4.5f;
    private float offsetFinishDistance = 40 * 4.5f;
    private float lastY;
    private boolean mIsBeingDragged;
    private boolean scrolling;
    /**
     * Set to -1 after UP or CANCEL to mean no pointer is tracked.
     */
    private int currentPointId;

    public PullScrollLayout(Context context) {
        this(context, null);
    }

    public PullScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50dp converted to pixels, used when an attribute is absent.
        float defaultDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullScrollLayout);
        dragDistance = a.getDimension(R.styleable.PullScrollLayout_finishdistance, defaultDistance);
        offsetFinishDistance = a.getDimension(R.styleable.PullScrollLayout_offset_finish, defaultDistance);
        a.recycle();
    }

    public void setPullFinishDistance(int dragDistance) {
        this.dragDistance = dragDistance;
    }

    public void setOffsetFinishDistance(float offsetFinishDistance) {
        this.offsetFinishDistance = offsetFinishDistance;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // scrolling is true while computeScroll is stepping an animation, so every touch is
        // swallowed until the animation finishes.
        if (scrolling) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A layout that is not VISIBLE never claims a gesture.
        if (isClose()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                velocityTracker.clear();
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    return true;
                }
                float y = ev.getY();
                float dy = y - lastY;
                // lastY is not updated on MOVE here, so dy is measured from the DOWN point, and
                // only downward motion can pass the slop. For example, with a slop of 8, a finger
                // 10px below its start qualifies.
                if (dy > mTouchSlop) {
                    // A positive dy is checked as canScrollVertically(-dy), that is, whether some
                    // descendant is scrolled away from its top. If one is, the gesture is left to
                    // it.
                    if (canScroll(this, (int) dy)) {
                        break;
                    }
                    ViewParent parent = getParent();
                    if (null != parent) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int actionMasked = ev.getActionMasked();
        int actionIndex = ev.getActionIndex();
        // Every event is recorded so the velocity at UP reflects the whole gesture.
        velocityTracker.addMovement(ev);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (null != mScroller && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                currentPointId = ev.getPointerId(0);
                lastY = ev.getY(actionIndex);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                currentPointId = ev.getPointerId(actionIndex);
                lastY = ev.getY(actionIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                // The first MOVE after a reset only picks up the pointer and does not move the
                // content.
                if (currentPointId == -1) {
                    currentPointId = ev.getPointerId(actionIndex);
                    break;
                }
                int pointerIndex = ev.findPointerIndex(currentPointId);
                float y = ev.getY(pointerIndex);
                float dy = y - lastY;
                int scrollY = getScrollY();
                lastY = y;
                // This path runs when no child consumed the DOWN. The drag starts on the first
                // downward step unless a descendant can still scroll up.
                if (!mIsBeingDragged) {
                    if (canScroll(this, (int) dy)) {
                        return false;
                    }
                    if (dy > 0) {
                        ViewParent parent = getParent();
                        if (null != parent) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        mIsBeingDragged = true;
                    }
                    break;
                } else {
                    if (mIsBeingDragged) {
                        // Upward steps are clamped at rest. With scrollY -30 and dy -50,
                        // performDragY snaps to 0 and refuses. With dy -10 it allows a scroll to
                        // -20.
                        if (performDragY((int) dy)) {
                            scrollTo(0, scrollY - (int) dy);
                            break;
                        } else {
                            break;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The velocity is in pixels per second, and positive means downward. It only
                // shapes the duration, not the close-or-return choice.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                lastY = ev.getY();
                currentPointId = -1;
                scrollY = getScrollY();
                // -scrollY is the current downward offset. With height 1000, scrollY -200 and
                // dragDistance 150, 200 ≥ 150 gives targetDy -800, so the content animates to
                // -1000. Below the threshold it animates back to 0.
                int targetDy = -scrollY;
                if (targetDy >= dragDistance) {
                    targetDy = -getHeight() - scrollY;
                    mScroller.startScroll(0, scrollY, 0, targetDy,
                            computeScrollDuration(targetDy, yVelocity, true));
                } else {
                    mScroller.startScroll(0, scrollY, 0, targetDy,
                            computeScrollDuration(scrollY, yVelocity, false));
                }
                // The invalidate starts the computeScroll loop that steps the Scroller.
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (currentPointId != ev.getPointerId(actionIndex)) {
                    break;
                }
                // If the tracked pointer lifts, tracking moves to the other of the first two
                // pointers and lastY resets so the content does not jump.
                int newPointerIndex = (actionIndex == 0) ? 1 : 0;
                currentPointId = ev.getPointerId(newPointerIndex);
                lastY = ev.getY(newPointerIndex);
                break;
        }
        return true;
    }

    /**
     * Checks every descendant depth-first, last child first, then the view itself. It does not
     * consider where the touch is.
     */
    protected boolean canScroll(View view, int dy) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (canScroll(child, dy)) {
                    return true;
                }
            }
        }
        return ViewCompat.canScrollVertically(view, -dy);
    }

    public boolean isClose() {
        return getVisibility() != View.VISIBLE;
    }

    /**
     * Durations are scaled by the view's height. Closing with height 1000, dy -800 and velocity
     * 2000 gives distance ≈ 570.5 and 4·round(285.25) = 1140, capped to 800ms. Returning from -200
     * uses (0.2+1)·300 = 360ms.
     */
    private int computeScrollDuration(int dy, float velocity, boolean isClose) {
        final int width = getHeight();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dy) / width);
        final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);
        int duration;
        if (velocity > 0 && isClose) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float pageDelta = (float) Math.abs(dy) / width;
            duration = (int) ((pageDelta + 1) * 300);
        }
        duration = Math.min(duration, 800);
        return duration;
    }

    /**
     * f-0.5 lies in [-0.5, 0.5] and scaled by 0.15π stays within about ±0.236 radians. The sine
     * therefore keeps distance between roughly 0.38 and 0.62 of the height.
     */
    private float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * Downward steps (dy > 0) are always allowed. Upward steps are refused at or above rest, and a
     * step that would overshoot 0 snaps to 0 instead.
     */
    private boolean performDragY(int dy) {
        boolean performDragY = true;
        int scrollY = getScrollY();
        if (dy <= 0) {
            if (scrollY >= 0) {
                performDragY = false;
            } else {
                if (scrollY - dy > 0) {
                    scrollTo(0, 0);
                    performDragY = false;
                }
            }
        }
        return performDragY;
    }

    /**
     * Animates to -height. computeScroll then fires the listeners and hides the layout once
     * finished.
     */
    public void smoothScrollToClose(int duration) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int scrollY = getScrollY();
        int targetDy = -getHeight() - scrollY;
        mScroller.startScroll(0, scrollY, 0, targetDy, duration);
        invalidate();
    }

    /**
     * The close listener fires only on a visible-to-closed change. Measuring with UNSPECIFIED
     * yields a height even before layout, and that height is used as the hidden offset.
     */
    public void close() {
        if (null != closeListener && !isClose()) {
            closeListener.select(true);
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        scrollTo(0, -getMeasuredHeight());
        setVisibility(INVISIBLE);
    }

    /**
     * Visibility is restored first so isClose is false and touches are intercepted again. The
     * animation then takes scrollY back to 0.
     */
    public void smoothScrollToTop(int duration) {
        setVisibility(VISIBLE);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int scrollY = getScrollY();
        mScroller.startScroll(0, scrollY, 0, -scrollY, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (null == mScroller) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrolling = true;
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // With height 1000 and offsetFinishDistance 150, this fires once scrollY ≤ -850.
            // Nulling makes it one-shot until it is set again.
            if (null != listener && getScrollY() - offsetFinishDistance <= -getHeight()) {
                if (null != listener) {
                    listener.select(true);
                    listener = null;
                }
            }
        } else if (mScroller.isFinished()) {
            // This fires the will-dismiss listener if it was not fired during the animation, then
            // notifies close and hides the layout. scrolling is cleared either way.
            if (getScrollY() <= -getHeight()) {
                if (null != listener) {
                    listener.select(true);
                    listener = null;
                }
                if (null != closeListener) {
                    closeListener.select(true);
                }
                setVisibility(INVISIBLE);
            }
            scrolling = false;
        }
    }

    public void setProgressListener(SelectedListener<Float> progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (null != progressListener) {
            // Progress is 1.0 at rest, 0.5 at -500 of a 1000 height, and 0 when fully closed.
            progressListener.select(y * 1.0F / getHeight() + 1.0F);
        }
    }

    /**
     * The listener is cleared after it fires, so it must be set again before each dismissal.
     */
    public void setWillDismissListener(SelectedListener<Boolean> listener) {
        this.listener = listener;
    }

    public void setCloseListener(SelectedListener<Boolean> closeListener) {
        this.closeListener = closeListener;
    }
}
