/*
 * Extends NestedScrollView to report scroll offsets and a scroll/idle status to one listener, to
 * claim vertical drags from its own parent while it can still scroll that way, and to keep a
 * focused EditText above the soft keyboard. Idle is detected by a 300 ms Handler message that each
 * scroll change cancels and re-posts. Keyboard support needs bindSoftKeyBoard, and optionally
 * bindEditTexts, after the single content child is attached. mSoftHeight, set by the keyboard
 * callbacks, decides whether a newly focused EditText is scrolled at once.
 */
package cn.aj.library.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 可使用此类 做自定义的scrollView 不仅能做监听 还能解决整个页面滚动与子控件滚动冲突的问题
 */
public class AScrollView extends NestedScrollView {
    /**
     * Held weakly so this view keeps no strong reference to the Activity; cleared on detach.
     */
    private WeakReference<Activity> mActivity;
    private int mTouchSlop;
    private float x, y;

    public AScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public AScrollView(Context context) {
        this(context, null);
    }

    public AScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	/**
	 * 滚动接口
	 */
    private OnScrollListener scrollViewListener = null;
  
    public void setOnScrollChangeListener(OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    private int mStatus = SCROLL_STATE_IDLE;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLL = 1;

    /**
     * Message 1 fires 300 ms after the last scroll change and moves the status back to idle; the
     * status is left unchanged when no listener is set.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.what == 1) {
            //                滚动停止
            if (scrollViewListener != null) {
                mStatus = SCROLL_STATE_IDLE;
                scrollViewListener.onScrollStatusChange(mStatus);
            }
        }
        return false;
    });

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Cancelling the pending idle message keeps continuous scrolling from being reported idle
        // in between.
        mHandler.removeCallbacksAndMessages(null);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
            // The status change is reported once per scroll run, on the first change after idle.
            if (mStatus != SCROLL_STATE_SCROLL) {
                mStatus = SCROLL_STATE_SCROLL;
                scrollViewListener.onScrollStatusChange(mStatus);
            }
        }
        mHandler.sendEmptyMessageDelayed(1, 300);
    }

    private float lastY;
    private boolean mIsBeingDragged;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    return true;
                }
                float dy = ev.getY() - lastY;
                // More than 8 px of travel in a direction this view can still scroll stops its own
                // parent from taking the gesture; later moves of the same gesture are then
                // intercepted directly.
                if (Math.abs(dy) > 8 && isNestedScrollViewCanScroll((int) dy)) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * nestedScrollView 是否可以滚动
     */
    private boolean isNestedScrollViewCanScroll(int direction) {
        int childCount = getChildCount();
        if (childCount > 0) {
            //获取滚动的距离
            int scrollY = getScrollY();
            boolean isEdge = (scrollY > 0);
            // A positive direction means the finger moved down and needs content above, so any
            // offset above zero allows it; otherwise content below is needed, e.g. child 1500,
            // view 1000, scrollY 400 gives 500 > 400, true, and at scrollY 500 it is false.
            if (direction > 0) {
                return isEdge;
            } else {
                //判断内容高度 - 实际显示的高度
                return getChildAt(0).getHeight() - getHeight() > getScrollY();
            }
        }
        return false;
    }






    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                break;
            // An up that stays within touch slop of its down on both axes skips NestedScrollView's
            // handling and is reported unconsumed.
            case MotionEvent.ACTION_UP:
                //防止在敏感区域误触发
                if (Math.abs(ev.getX() - x) < mTouchSlop && Math.abs(ev.getY() - y) < mTouchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

	/**
	 * 绑定键盘弹出/隐藏监听
	 */
    public void bindSoftKeyBoard(Activity activity, int offest) {
        bindSoftKeyBoard(activity, 0, offest);
    }
    public void bindSoftKeyBoard(Activity activity, int paddingBottom, int offest) {
        // With no content child, only the Activity reference is stored and no keyboard listener is
        // registered.
        mActivity = new WeakReference<>(activity);
        final View child = getChildAt(0);
        if (child == null) {
            return;
        }
        this.mPaddingBottom = paddingBottom;
        this.mOffest = offest;
        softKeyBoardListener = SoftKeyBoardListener.setListener(mActivity.get(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                // Hiding resets the shared height to 0, so later EditText focus goes through
                // SoftInputUtils instead of adjust, then clears focus and animates the extra
                // bottom padding away.
                mSoftHeight = 0;
                if (mActivity.get() != null) {
                    View currentFocus = mActivity.get().getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                    hidePadding();
                }
            }

            @Override
            public void keyBoardShow(int height) {
                mSoftHeight = height;
                if (mActivity.get() != null) {
                    View currentFocus = mActivity.get().getCurrentFocus();
                    if (currentFocus != null) {
                        //软键盘弹出时，调整当前获取焦点的控件位置
                        adjust(currentFocus);
                    }
                }
            }
        });
    }

    private ArrayList<EditText> editTexts = new ArrayList<>();

    private void addEditText(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                addEditText(viewGroup.getChildAt(i));
            }
        } else if (view instanceof EditText) {
            editTexts.add((EditText) view);
        }
    }

    private void addFocusChangeListener() {
        if (editTexts != null && editTexts.size() > 0) {
            for (int i = 0; i < editTexts.size(); i++) {
                EditText editText = editTexts.get(i);
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    // Only focus gain is handled; with the keyboard already up the field is
                    // scrolled at once, otherwise the later keyBoardShow callback adjusts the
                    // focused view.
                    if (hasFocus) {
                        if (mSoftHeight == 0) {
//                            软键盘没有弹出的情况下，要让输入框获取焦点，可能软键盘会弹出
                            SoftInputUtils.setEditFocusable(getContext(), editText);
                        } else {
//                            软键盘已经弹出，需要进行调整
                            adjust(editText);
                        }
                    }
                });
            }
        }
    }

    public void bindEditTexts() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Clearing first keeps repeated calls from collecting the same EditText twice.
        editTexts.clear();
        addEditText(child);
        addFocusChangeListener();
    }

    private void adjust(View view) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        int softHeight = mSoftHeight;
        // Bottom padding on the child adds room to scroll when the field sits near the end of the
        // content; hidePadding animates it back to 0.
        child.setPadding(0, 0, 0, mPaddingBottom);
//        软键盘没弹出时视图中editText的位置
        int[] location = new int[2];
//        editText位置
        view.getLocationInWindow(location);
        // Target top is the lowest window y where the view plus mOffest still clears the keyboard:
        // screen 2000, keyboard 800, view 100, mOffest 50 give 1050, so a view top at 1300 scrolls
        // by 250 and one at 1000 does not scroll.
        int editTextLoc = DimensUtils.getScreenHeight() - (softHeight + view.getMeasuredHeight() + mOffest);
        int top2Down = location[1] - editTextLoc;
        if (top2Down > 0) {
            // Scrolling is posted to a later message-loop turn instead of running inside the
            // keyboard or focus callback.
            post(() -> smoothScrollBy(0, top2Down));
        }
    }

    /**
     * 隐藏底部相应的padding
     */
    private void hidePadding() {
        View childView = getChildAt(0);
        if (childView == null) {
            return;
        }
        // The new animation starts from the current padding, so a running one is cancelled rather
        // than left to keep setting it.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        hideAnimator = ValueAnimator.ofInt(childView.getPaddingBottom(), 0);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                childView.setPadding(0, 0, 0, animatedValue);
            }
        });
        hideAnimator.setDuration(300);
        hideAnimator.start();
    }

    private ValueAnimator hideAnimator;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the Activity reference, pending idle message and keyboard listener;
        // bindSoftKeyBoard has to be called again after reattaching for keyboard handling to
        // resume.
        editTexts.clear();
        if (mActivity != null) {
            mActivity.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (softKeyBoardListener != null) {
            softKeyBoardListener.release();
        }
    }

    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Keyboard height from the last show callback, 0 while hidden; read by adjust and by the
     * EditText focus listeners.
     */
    private int mSoftHeight = 0;
    private int mPaddingBottom;
    private int mOffest;

    /**
     * Status callbacks receive SCROLL_STATE_SCROLL or SCROLL_STATE_IDLE; the default ignores them,
     * so only onScrollChanged must be implemented.
     */
    public interface OnScrollListener {
	    /**
		* 滚动监听
	    */
        void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);

		/**
		 * 滚动状态发生改变
		 */
        default void onScrollStatusChange(int status){}
    }
}
