/*
 * Lets an edit text scroll its own overflowing content inside a scrolling parent: while the text
 * can still move, touches ask the parent not to intercept, and the request is lifted on finger up.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AEditText extends AppCompatEditText {
    public AEditText(Context context) {
        super(context);
    }

    public AEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canVerticalScroll()) {
            //申请父控件不拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //滚动结束后放开拦截，父控件可以拦截事件了
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }

	/**
	 * 是否可以垂直滚动
	 */
    private boolean canVerticalScroll() {
        //滚动的距离
        int scrollY = getScrollY();
        //控件内容的总高度
        int scrollRange = getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // Scrollable range is layout height minus visible height; e.g. layout 500 and visible 200
        // give 300, so scrollY 0 passes the second test, while layout 100 gives -100 and scrollY 0
        // fails both.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
