/*
 * Draws an optional rounded background fill and an optional rounded outline behind a TextView's
 * text. One shared Paint is restyled in onDraw: fill first, then outline, then the text via
 * super.onDraw so it stays on top. Both layers are off until init() enables them, and the radius
 * and line width default to 3dp and 1dp in pixels.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    private float mRadius;  //圆角
    private int mLineWidth;  //线宽
    private int mStrokeColor = Color.WHITE; //描边颜色，白色时使用文字颜色
    private int mSolidColor = Color.WHITE;  //填充颜色
    private boolean mDrawSolid, mDrawStroke;  //是否绘制
    Paint paint = new Paint();

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Truncated to whole pixels, e.g. a density of 2.75 gives a 2px line.
        mLineWidth = (int) density;
        paint.setStrokeWidth(mLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        mRadius = 3 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the rectangle by half the line width, rounded up (2px gives 1, 3px gives 2), so
        // the stroke is not clipped at the view edges.
        int offset = (mLineWidth + 1) / 2;
        if (mDrawSolid) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(mSolidColor);
            canvas.drawRoundRect(new RectF(offset, offset, getWidth() - offset, getHeight() - offset), mRadius, mRadius, paint);
        }
        if (mDrawStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mStrokeColor == Color.WHITE ? getCurrentTextColor() : mStrokeColor);
            canvas.drawRoundRect(new RectF(offset, offset, getWidth() - offset, getHeight() - offset), mRadius, mRadius, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * The radius is taken in raw pixels, not converted from dp.
     */
    public void init(float radius, boolean drawStroke, boolean drawSolid, int strokeColor, int solidColor) {
        mRadius = radius;
        mDrawStroke = drawStroke;
        mDrawSolid = drawSolid;
        mStrokeColor = strokeColor;
        mSolidColor = solidColor;
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

}
