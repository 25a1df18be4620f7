/*
 * Detects the soft keyboard opening and closing by checking the visible window height on each
 * global layout of the decor view. The first layout records a baseline, and later changes of more
 * than 200 px are reported and become the new baseline. Create the listener with setListener and
 * call release to detach the layout listener.
 */
package cn.aj.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起
 */
public class SoftKeyBoardListener {

    private final View rootView;

    /**
     * 纪录根视图的可见高度
     */
    private int rootViewVisibleHeight;

    private final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // Baseline 2000, then the keyboard opens and the visible height is 1200: diff 800 >
            // 200 calls keyBoardShow(800) and the baseline becomes 1200; returning to 2000 gives
            // diff -800 and keyBoardHide(800). Changes within 200 px leave the baseline alone.
            int diff = rootViewVisibleHeight - visibleHeight;
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
            } else if (diff > 200) {
                // 可见高度变小超过200，认为软键盘弹出
                rootViewVisibleHeight = visibleHeight;
                onSoftKeyBoardChangeListener.keyBoardShow(diff);
            } else if (diff < -200) {
                // 可见高度变大超过200，认为软键盘收起
                rootViewVisibleHeight = visibleHeight;
                onSoftKeyBoardChangeListener.keyBoardHide(-diff);
            }
        }
    };

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        rootView = activity.getWindow().getDecorView();
        onSoftKeyBoardChangeListener = listener;
        // Registered at once, so the first layout after construction sets the baseline.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static SoftKeyBoardListener setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        return new SoftKeyBoardListener(activity, listener);
    }

    /**
     * 移除监听
     */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public interface OnSoftKeyBoardChangeListener {

        default void keyBoardShow(int height) {
        }

        void keyBoardHide(int height);
    }
}
