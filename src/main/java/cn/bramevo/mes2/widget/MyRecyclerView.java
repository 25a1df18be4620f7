/*
 * Turns a touch that lifts close to where it went down into a click. onTouchEvent stores the DOWN
 * point in x and y and compares the UP point against it using the system touch slop, and returns
 * false after such a click instead of calling RecyclerView's handler; other events and longer
 * moves reach RecyclerView unchanged.
 */
package cn.bramevo.mes2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private int mTouchSlop;
    private float x, y;

    public MyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - x;
                // Both axes must stay under the slop: with a slop of 24 px, down at (100,200) and
                // up at (110,215) counts as a click.
                if (Math.abs(dx) < mTouchSlop) {
                    float dy = event.getY() - y;
                    if (Math.abs(dy) < mTouchSlop) {
                        performClick();
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                x = event.getX();
                y = event.getY();
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
