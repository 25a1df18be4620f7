package cn.aj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，开关绘制在右侧
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#3F7CFF");
    private static final int COLOR_OFF = Color.parseColor("#E0E0E0");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();

    private final float mTrackWidth;
    private final float mTrackHeight;
    private final float mThumbMargin;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackWidth = dp(44);
        mTrackHeight = dp(24);
        mThumbMargin = dp(2);
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setPadding(getPaddingLeft(), getPaddingTop(), (int) (getPaddingRight() + mTrackWidth), getPaddingBottom());
        setMinHeight((int) (mTrackHeight + dp(4)));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() - (getPaddingRight() - mTrackWidth);
        float left = right - mTrackWidth;
        float top = (getHeight() - mTrackHeight) / 2f;
        mTrackRect.set(left, top, right, top + mTrackHeight);
        float radius = mTrackHeight / 2f;
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        float thumbRadius = radius - mThumbMargin;
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }
}
