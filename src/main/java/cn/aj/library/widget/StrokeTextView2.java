/*
 * Draws an optional rounded-rectangle fill and an optional rounded outline behind a text view's
 * text, both switched on by setting their colors. One shared Paint is restyled for each shape on
 * every draw, and the text is drawn last so it stays on top. Changes made through the chainable
 * setters show at the next draw.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Describe 同时设置填充、描边以及圆角
 */
public class StrokeTextView2 extends AppCompatTextView {

    private float mRadius;  //圆角
    private int mLineWidth;  //线宽
    private int mStrokeColor = Color.WHITE; //描边颜色，白色时使用文字颜色
    private int mSolidColor = Color.WHITE;  //填充颜色
    private boolean mDrawSolid, mDrawStroke;  //是否绘制
    Paint paint = new Paint();

    public StrokeTextView2(Context context) {
        this(context, null);
    }

    public StrokeTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The default stroke is one dp truncated to whole pixels: at density 1.5 it becomes 1px,
        // and below density 1 it becomes 0, which Paint draws as a hairline.
        mLineWidth = (int) density;
        paint.setStrokeWidth(mLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        mRadius = 3 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is inset by half the stroke width, rounded up, so the outline is not clipped at
        // the view edges; a 3px line gives an inset of 2.
        int offset = (mLineWidth + 1) / 2;
        if (mDrawSolid) {
            // FILL_AND_STROKE makes the fill reach the same outer edge as the outline drawn after
            // it.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(mSolidColor);
            canvas.drawRoundRect(new RectF(offset, offset, getWidth() - offset, getHeight() - offset), mRadius, mRadius, paint);
        }
        if (mDrawStroke) {
            paint.setStyle(Paint.Style.STROKE);
            // A stroke color of exactly white stands for "use the text color", so a white outline
            // cannot be chosen.
            paint.setColor(mStrokeColor == Color.WHITE ? getCurrentTextColor() : mStrokeColor);
            canvas.drawRoundRect(new RectF(offset, offset, getWidth() - offset, getHeight() - offset), mRadius, mRadius, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * @param radius 圆角
     * @return
     */
    public StrokeTextView2 setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    /**
     * 关闭描边绘制
     *
     * @return
     */
    public StrokeTextView2 drawStroke() {
        mDrawStroke = false;
        return this;
    }

    /**
     * 设置描边颜色并开启描边
     *
     * @param color 颜色值
     * @return
     */
    public StrokeTextView2 setStrokeColor(int color) {
        mDrawStroke = true;
        mStrokeColor = color;
        return this;
    }

    /**
     * 关闭填充绘制
     *
     * @return
     */
    public StrokeTextView2 drawSolid() {
        mDrawSolid = false;
        return this;
    }

    /**
     * 设置填充颜色并开启填充
     *
     * @param color 颜色值
     * @return
     */
    public StrokeTextView2 setSolidColor(int color) {
        mDrawSolid = true;
        mSolidColor = color;
        return this;
    }

    public StrokeTextView2 drawStrokeWidth(int width) {
        // The width is taken in dp and truncated to pixels, so 1 at density 1.5 gives 1px.
        mLineWidth = (int) (width * getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(mLineWidth);
        return this;
    }
}
