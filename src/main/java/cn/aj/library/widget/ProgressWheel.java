/*
 * Draws a pie-style progress indicator: a filled wedge starts at twelve o'clock and sweeps
 * clockwise by the progress value in degrees, inside a thin grey ring. onMeasure forces the view
 * square, and onSizeChanged recomputes the drawing rectangles and paints that onDraw uses.
 * setProgress stores the sweep and requests a redraw through postInvalidate, which may be called
 * off the UI thread.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {

    private int layout_height = 0;
    private int layout_width = 0;

    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;
    private int circleColor = 0xAA000000;
    private Paint circlePaint = new Paint();
    private Paint outSidePaint = new Paint();
    private RectF rectBounds = new RectF();
    private RectF circleBounds = new RectF();

    /**
     * Sweep angle in degrees passed straight to drawArc, so 360 is a full disc.
     */
    int progress = 0;
    /**
     * Ring stroke width, also used as the inset of both rectangles so the ring is not clipped at
     * the view edge.
     */
    private float outSizeWidth = 2;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // The smaller inner side becomes the square's side, then padding is added back: 200x120
        // with padding 10 gives inner 180 and 100, so the measured size is 120x120.
        int size = viewWidth - getPaddingLeft() - getPaddingRight();
        int tempsize = viewHeight - getPaddingTop() - getPaddingBottom();
        if (size > tempsize) {
            size = tempsize;
        }
        setMeasuredDimension(getPaddingLeft() + size + getPaddingRight(), getPaddingTop() + size + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.layout_width = w;
        this.layout_height = h;

        setupBounds();
        setupPaints();
        invalidate();
    }

    private void setupPaints() {
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        outSidePaint.setColor(0xFF888888);
        outSidePaint.setStrokeWidth(outSizeWidth);
        outSidePaint.setAntiAlias(true);
        outSidePaint.setStyle(Paint.Style.STROKE);
    }

    private void setupBounds() {
        int minValue = Math.min(layout_width, layout_height);

        // Any extra length on the longer side is split evenly into extra padding to centre the
        // circle; 300x200 adds 50 left and right.
        int xOffset = layout_width - minValue;
        int yOffset = layout_height - minValue;

        paddingTop = this.getPaddingTop() + (yOffset / 2);
        paddingBottom = this.getPaddingBottom() + (yOffset / 2);
        paddingLeft = this.getPaddingLeft() + (xOffset / 2);
        paddingRight = this.getPaddingRight() + (xOffset / 2);

        int width = getWidth();
        int height = getHeight();

        rectBounds = new RectF(
                paddingLeft + outSizeWidth,
                paddingTop + outSizeWidth,
                width - paddingRight - outSizeWidth,
                height - paddingBottom - outSizeWidth);

        circleBounds = new RectF(
                paddingLeft + outSizeWidth,
                paddingTop + outSizeWidth,
                width - paddingRight - outSizeWidth,
                height - paddingBottom - outSizeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at -90 puts the wedge's start at the top, and useCenter true closes it into a
        // pie slice.
        canvas.drawArc(circleBounds, -90, progress, true, circlePaint);

        // Radius is half the rectangle's height, which matches the width only because the bounds
        // are square.
        canvas.drawCircle(rectBounds.centerX(), rectBounds.centerY(), rectBounds.height() / 2, outSidePaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * The paint is updated directly, so the new colour shows on the next draw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        if (null != circlePaint) {
            circlePaint.setColor(circleColor);
        }
    }
}
