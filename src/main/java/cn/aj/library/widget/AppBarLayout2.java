/*
 * An AppBarLayout that, when asked to expand, first scrolls the scrolling views among its siblings
 * back to the top. Its nested offset listener maps offsets to EXPANDED, COLLAPSED or IDLE states
 * and also resets siblings when leaving the collapsed state. Both use the static scrollToTop
 * helpers, which search the bar's parent layout.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 展开时将兄弟节点中的滚动内容移至顶部的AppBarLayout
 */
public class AppBarLayout2 extends AppBarLayout {
	public AppBarLayout2(Context context) {
		super(context);
	}

	public AppBarLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Recursive walk: AppBarLayouts are skipped, NestedScrollView and RecyclerView children are
	 * reset and not descended into, and other ViewGroups are searched.
	 */
	private static void scrollToTop(ViewGroup viewGroup, boolean isInstantly) {
		if (viewGroup == null) return;
		int childCount = viewGroup.getChildCount();
		if (childCount <= 0) return;
		for (int i = 0; i < childCount; i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof AppBarLayout) {  //忽略AppBarLayout
				continue;
			} else if (child instanceof NestedScrollView) {
				child.scrollTo(0, 0);
			} else if (child instanceof RecyclerView) {
				AppBarLayout2.scrollToTop((RecyclerView) child, isInstantly);
			} else if (child instanceof ViewGroup) {
				AppBarLayout2.scrollToTop((ViewGroup) child, isInstantly);
			}
		}
	}

	private static void scrollToTop(RecyclerView recyclerView, boolean isInstantly) {
		// Instant mode jumps the RecyclerView itself; otherwise the layout manager is moved, and
		// nothing happens when there is none.
		if (isInstantly) {
			recyclerView.scrollToPosition(0);
		} else {
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager != null) {
				layoutManager.scrollToPosition(0);
				recyclerView.scrollTo(0, 0);
			}
		}
	}

	@Override
	public void setExpanded(boolean expanded, boolean animate) {
		if (expanded) {
			// Siblings are reset before super changes the bar's state.
			ViewGroup viewGroup = (ViewGroup) getParent(); //设置AppBarLayout展开时,需要将它兄弟节点的内容(ScrollingView)移至顶部
			AppBarLayout2.scrollToTop(viewGroup, true);
		}
		super.setExpanded(expanded, animate);
	}

	public static class AppBarStateChangeListener implements OnOffsetChangedListener {
		private final String TAG = "AppBarStateChangeListener";
		private State mCurrentState = State.IDLE;

		@Override
		public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
			// Offset 0 is expanded and an offset whose size reaches the total scroll range is
			// collapsed; e.g. with range 300, -300 is collapsed and -120 is idle. onStateChanged
			// fires only when the state actually changes.
			if (i == 0) {
				if (mCurrentState != State.EXPANDED) {
					mCurrentState = State.EXPANDED;
					onStateChanged(appBarLayout, State.EXPANDED);
				}
			} else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
				if (mCurrentState != State.COLLAPSED) {
					mCurrentState = State.COLLAPSED;
					onStateChanged(appBarLayout, State.COLLAPSED);
				}
			} else {
				if (mCurrentState != State.IDLE) {
					if (mCurrentState == State.COLLAPSED) { //从折叠到滚动状态
						//将兄弟节点的内容(ScrollingView)移至顶部
						AppBarLayout2.scrollToTop((ViewGroup) appBarLayout.getParent(), false);
					}
					mCurrentState = State.IDLE;
					onStateChanged(appBarLayout, State.IDLE);
				}
			}
		}

		/**
		 * No-op hook for subclasses, since onOffsetChanged is final.
		 */
		public void onStateChanged(AppBarLayout appBarLayout, State state) {

		}

		public enum State {
			EXPANDED,
			COLLAPSED,
			IDLE
		}

		public State getAppBarState() {
			return mCurrentState;
		}
	}
}
