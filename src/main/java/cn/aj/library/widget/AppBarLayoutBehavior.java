/*
 * Behavior for an AppBarLayout that stops a running fling when a new touch or nested scroll
 * starts, caps how far the bar collapses, and reports scroll/idle status. Fling state of the base
 * behavior is reached through reflection. A touch that arrives mid-fling sets
 * shouldBlockNestedScroll, which stops nested scrolling from the target until onStopNestedScroll
 * clears both flags. Idle is reported by a Handler message 500 ms after nested scrolling stops,
 * cancelled if a new one starts.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout 的滚动行为
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
	private final String TAG = this.getClass().getSimpleName();
	private AppBarLayout mAppBarLayout;
	private boolean isFlinging;
	private boolean shouldBlockNestedScroll;
	private OnScrollListener onScrollListener;
	private int mScrollStatus = SCROLL_STATE_IDLE;
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_SCROLL = 1;
	/**
	 * Part of the bar's scroll range kept uncollapsed; negative values are stored as 0.
	 */
	private int innerOffset = 0;

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			if (message.what == 1) {
//                滚动停止
				if (onScrollListener != null) {
					if (mScrollStatus != SCROLL_STATE_IDLE) {
						mScrollStatus = SCROLL_STATE_IDLE;
						onScrollListener.onScrollStatusChange(mScrollStatus);
					}
				}
			}
			return true;
		}
	});

	public void setInnerOffset(int innerOffset) {
		this.innerOffset = innerOffset < 0 ? 0 : innerOffset;
	}

	@Override
	public boolean setTopAndBottomOffset(int offset) {
		if (mAppBarLayout != null) {
			int range = mAppBarLayout.getTotalScrollRange();
			// Lowest allowed offset: range 300 and innerOffset 50 give -250, so -300 is raised to
			// -250. Before canDrag has run, mAppBarLayout is null and nothing is capped.
			int finalOffset = -(range - innerOffset);
			if (offset < finalOffset) {
				offset = finalOffset;
			}
		}
		return super.setTopAndBottomOffset(offset);
	}

	protected boolean isExpanded() {
		// False until canDrag has registered the state listener.
		return appBarStateChangeListener != null && appBarStateChangeListener.getAppBarState() == AppBarLayout2.AppBarStateChangeListener.State.EXPANDED;
	}

	public AppBarLayoutBehavior(Context context) {
		this(context, null);
	}

	public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDragCallback(new AppBarLayout.Behavior.DragCallback() {
			@Override
			public boolean canDrag(AppBarLayout appBarLayout) {
				// The first drag check captures the bar and lazily attaches the state listener
				// that setTopAndBottomOffset and isExpanded rely on; dragging the bar is refused
				// while collapsed.
				mAppBarLayout = appBarLayout;
				if (appBarStateChangeListener == null) {
					appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener = new AppBarLayout2.AppBarStateChangeListener());
				}
				return appBarStateChangeListener.getAppBarState() != AppBarLayout2.AppBarStateChangeListener.State.COLLAPSED;
			}
		});
	}

	private AppBarLayout2.AppBarStateChangeListener appBarStateChangeListener;

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		if (isFlinging) {
			shouldBlockNestedScroll = true;
		} else {
			shouldBlockNestedScroll = false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new finger down halts any fling so the bar stops moving under the touch.
			stopAppbarLayoutFling(child);
		}
		return super.onInterceptTouchEvent(parent, child, ev);
	}

	/**
	 * Looks up the fling runnable as mFlingRunnable on the class two levels above this one,
	 * falling back to flingRunnable one level higher; null when the first ancestor is missing.
	 */
	private Field getFlingRunnableField() throws NoSuchFieldException {
		Class<?> superclass = getClass().getSuperclass();
		try {
			//noinspection ConstantConditions
			Class<?> superSuperclass = superclass != null ? superclass.getSuperclass() : null;
			if (superSuperclass != null) {
				return superSuperclass.getDeclaredField("mFlingRunnable");
			}
		} catch (NoSuchFieldException ex) {
			Class<?> superSuperclass = superclass.getSuperclass().getSuperclass();
			if (superSuperclass != null) {
				return superSuperclass.getDeclaredField("flingRunnable");
			}
		}
		return null;
	}

	/**
	 * Same lookup as getFlingRunnableField, for the OverScroller under mScroller or scroller.
	 */
	private Field getScrollerField() throws NoSuchFieldException {
		Class<?> superclass = getClass().getSuperclass();
		try {
			//noinspection ConstantConditions
			Class<?> superSuperclass = superclass != null ? superclass.getSuperclass() : null;
			if (superSuperclass != null) {
				return superSuperclass.getDeclaredField("mScroller");
			}
		} catch (NoSuchFieldException ex) {
			Class<?> superSuperclass = superclass.getSuperclass().getSuperclass();
			if (superSuperclass != null) {
				return superSuperclass.getDeclaredField("scroller");
			}
		}
		return null;
	}

	private void stopAppbarLayoutFling(AppBarLayout child) {
		try {
			Field mFlingRunnableField = getFlingRunnableField();
			Field mScrollerField = getScrollerField();
			if (mFlingRunnableField != null) {
				mFlingRunnableField.setAccessible(true);
			}
			if (mScrollerField != null) {
				mScrollerField.setAccessible(true);
			}
			Runnable mFlingRunnable = null;
			if (mFlingRunnableField != null) {
				// Removing the posted runnable and nulling the field stops further fling steps;
				// aborting the scroller ends the remaining motion.
				mFlingRunnable = (Runnable) mFlingRunnableField.get(this);
			}
			OverScroller mScroller = (OverScroller) mScrollerField.get(this);
			if (mFlingRunnable != null) {
				child.removeCallbacks(mFlingRunnable);
				mFlingRunnableField.set(this, null);
			}
			if (mScroller != null && !mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
		} catch (NoSuchFieldException e) {
			// Lookup failures are only printed and the fling is left running.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		// Starting a nested scroll stops any fling and cancels a pending idle report before
		// reporting SCROLL.
		stopAppbarLayoutFling(child);
		mHandler.removeCallbacksAndMessages(null);
		if (onScrollListener != null) {
			if (mScrollStatus != SCROLL_STATE_SCROLL) {
				mScrollStatus = SCROLL_STATE_SCROLL;
				onScrollListener.onScrollStatusChange(mScrollStatus);
			}
		}
		return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
		// A non-touch pre-scroll means a fling is driving the target.
		if (type == ViewCompat.TYPE_NON_TOUCH) {
			isFlinging = true;
		}
		if (shouldBlockNestedScroll) {
			// While blocked, the target's nested scroll of this type is stopped instead of moving
			// the bar.
			ViewCompat.stopNestedScroll(target, type);
		} else {
			super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
		}
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		if (!shouldBlockNestedScroll) {
			super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
		}
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
		isFlinging = false;
		shouldBlockNestedScroll = false;
		// Idle is reported 500 ms later unless another nested scroll starts first.
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	public void setScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public interface OnScrollListener {
		/**
		 * 滚动状态发生改变
		 */
		default void onScrollStatusChange(int status){}
	}
}
