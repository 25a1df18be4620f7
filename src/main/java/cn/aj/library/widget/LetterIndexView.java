/*
 * Draws a vertical strip of index labels along the right edge. Touching the strip picks the label
 * under the finger, reports it to the listener, and draws it highlighted along with a large
 * rounded tip box in the middle of the view. onMeasure derives the item height and strip width
 * from the index text size, and both drawing and touch handling use those values and the shared
 * choose index. When the finger is released, the strip background is hidden and a delayed message
 * clears the selection.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.aj.library.R;

import java.util.Arrays;

/**
 * 分组列表的字母索引
 */
public class LetterIndexView extends View {

	private int mWidth;// 视图宽度
	private float mIndexItemHeight, mIndexWidth;// 索引部分的每一项的高度、索引部分的宽度
	/**
	 * This is a multiple of the font height, not of the text size: onMeasure sets the strip width
	 * to fontHeight times this value.
	 */
	private float mRadio;// 索引部分的宽度所占文字大小的倍数
	private RectF rectF;

	/**
	 * The default labels are "#" plus A to Z, 27 entries in all. setIndexItems replaces them.
	 */
	String[] indexItems = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L","M", "N", "O", "P", "Q", "R", "S","T", "U", "V", "W", "X", "Y", "Z"};
	private int mIndexTextColor, mTipsTextColor;
	float mIndexTextSize, mTipsTextSize;
	
	/**
	 * A value of -1 means nothing is selected; any other value is an index into indexItems.
	 */
	int choose = -1;
	Paint paint;
	/**
	 * This stays true while a touch on the strip is in progress; while it is true, labels are
	 * drawn in white on the grey background.
	 */
	boolean showBkg = false;//是否显示背景

	private int mBgRes;

	public LetterIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	public LetterIndexView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterIndexView(Context context) {
		this(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LetterIndexView);
		paint = new Paint();
		mBgRes = Color.parseColor("#999999");
		rectF = new RectF();
		if (ta != null) {
			mIndexTextColor = ta.getColor(R.styleable.LetterIndexView_index_color, Color.parseColor("#999999"));
			mTipsTextColor = ta.getColor(R.styleable.LetterIndexView_tips_textcolor, Color.WHITE);
			mIndexTextSize = ta.getDimension(R.styleable.LetterIndexView_index_textsize, sp2px(context, 11));
			mTipsTextSize = ta.getDimension(R.styleable.LetterIndexView_tips_textsize, sp2px(context, 48));
			mRadio = ta.getFloat(R.styleable.LetterIndexView_index_width_r, 1.5f);
			ta.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 设置索引视图宽高
		mWidth = MeasureSpec.getSize(widthMeasureSpec);

		int height = MeasureSpec.getSize(heightMeasureSpec);

		paint.setTextSize(mIndexTextSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		final float fontHeight = fm.bottom - fm.top;

		int topHeight = height - getPaddingTop() - getPaddingBottom();
		// Integer division happens before the float conversion, so the result is floored. For
		// example, 500 px / 27 gives 18.
		float itemHeight = topHeight / indexItems.length;// 默认：均分item高度

		final float maxItemHeight = fontHeight * 2;// 字体高度的2倍

		// Item height is capped at twice the font height, so a tall view does not spread the
		// labels far apart.
		mIndexItemHeight = itemHeight > maxItemHeight ? maxItemHeight : itemHeight;// 不能大于最大高度

		mIndexWidth = fontHeight * mRadio;// 根据字体高度和宽高比设定

		// The cast applies to mIndexItemHeight alone, before the multiplication. For example, 18.0
		// * 27 + padding gives 486 + padding, which shrinks the view to fit the labels.
		int realHeight = (int) mIndexItemHeight * indexItems.length + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(mWidth, realHeight);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制背景
		drawBg(canvas);

		// 绘制索引字母
		drawIndex(canvas);

		// 绘制选中索引字母
		drawSelectedIndex(canvas);

	}

	/** 绘制选中的索引 */
	protected void drawSelectedIndex(Canvas canvas) {
		if (choose == -1) {
			return;
		} 
		paint.setTextSize(mIndexTextSize);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setAntiAlias(true);
		paint.setColor(showBkg ? Color.WHITE : mIndexTextColor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Half of this value is added to a cell's centre to get the text baseline, which centres
		// the glyphs vertically.
		final float baseline = Math.abs(-fm.bottom - fm.top);

		// This horizontally centres the label inside the strip, which takes up the rightmost
		// mIndexWidth pixels.
		float xpos = mWidth - mIndexWidth / 2 - paint.measureText(indexItems[choose]) / 2;

		float ypos = getPaddingTop() + choose * mIndexItemHeight + mIndexItemHeight / 2 + baseline / 2;

		canvas.drawText(indexItems[choose], xpos, ypos, paint);
		
		// 绘制提示视图，弹框的样式展示
		paint.setTextSize(mTipsTextSize);
		paint.setColor(Color.parseColor("#ee000000"));
		paint.setStyle(Paint.Style.FILL);

		// The tip box is a square whose half-side is 1.5 times the width of "X" at the tip text
		// size, centred in the view.
		float gWidth = paint.measureText("X") * 1.5f;
		float left = mWidth / 2 - gWidth;
		float top = getHeight() / 2 - gWidth;
		float right = mWidth / 2 + gWidth;
		float bottom = getHeight() / 2 + gWidth;
		rectF.set(left, top, right, bottom);
		canvas.drawRoundRect(rectF, 5, 5, paint);
		
		
		Paint.FontMetrics fm2 = paint.getFontMetrics();
		float baseline2 = Math.abs(-fm2.bottom - fm2.top);

		float xpos2 = left + (right - left) / 2 - paint.measureText(indexItems[choose]) / 2;
		
		paint.setColor(mTipsTextColor);
		
		// The label is centred in the box in both directions, using the tip-size font metrics.
		canvas.drawText(indexItems[choose], xpos2, top + (bottom - top + baseline2) / 2, paint);
	}

	/**
	 * 绘制索引字母
	 * 
	 * @param canvas
	 */
	private void drawIndex(Canvas canvas) {

		paint.setTextSize(mIndexTextSize);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setAntiAlias(true);
		paint.setColor(showBkg ? Color.WHITE : mIndexTextColor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		final float baseline = Math.abs(-fm.bottom - fm.top);

		for (int i = 0; i < indexItems.length; i++) {
			// The chosen label is skipped here because drawSelectedIndex draws it afterwards.
			if (i != choose) {

				float xpos = mWidth - mIndexWidth / 2 - paint.measureText(indexItems[i]) / 2;

				float ypos = getPaddingTop() + i * mIndexItemHeight + mIndexItemHeight / 2 + baseline / 2;

				canvas.drawText(indexItems[i], xpos, ypos, paint);
			}
		}

	}

	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 */
	private void drawBg(Canvas canvas) {
		final int height = getHeight();
		if (showBkg) {
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(mBgRes);
			// The background covers the strip's full height, and a corner radius equal to its
			// width rounds the ends.
			rectF.set(mWidth - mIndexWidth, 0, mWidth, height);
			canvas.drawRoundRect(rectF, mIndexWidth, mIndexWidth, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final float x = event.getX();
		final int oldChoose = choose;
		// y is mapped across the padded height of the view, not across the measured item rows. For
		// example, with height 540, no padding and y 100: 100/540*27 = 5, which selects "E".
		// Touches above or below the strip are clamped to the first or last label.
		int c = (int) ((y - getPaddingTop()) / (getHeight() -getPaddingTop() - getPaddingBottom()) * indexItems.length);
		if (c < 0) {
			c = 0;
		} else if ( c >= indexItems.length) {
			c = indexItems.length - 1;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Returning false on a down event left of the strip means the gesture is not consumed
			// by this view.
			if(x < mWidth - mIndexWidth){
				return false;
			}
			// Any pending reset is removed so an earlier release cannot clear the new selection.
			mHandler.removeCallbacksAndMessages(null);
			showBkg = true;
			if (oldChoose != c && c >= 0 ) {
				if(c < indexItems.length){
					if (listener != null) {
						listener.onTouchingLetterChanged(indexItems[c], c);
					}
					choose = c;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != c && c >= 0 ) {
				if(c < indexItems.length){
					if (listener != null) {
						listener.onTouchingLetterChanged(indexItems[c], c);
					}
					choose = c;
					invalidate();
				}
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			showBkg = false;
			invalidate();
			// The message code is not checked; any message reaches the callback, which clears
			// choose after 1.6 s.
			mHandler.sendEmptyMessageDelayed(9, 1600);
			break;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	
	/**
	 * The Handler is created with the constructing thread's Looper, so reset runs on that thread.
	 */
	Handler mHandler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			reset();
			return true;
		}   
		
	});
	
	public void setIndexItems(String... item){
		// The labels are copied so that later changes to the caller's array have no effect. Layout
		// is then requested because the item height depends on the label count.
		indexItems = Arrays.copyOf(item, item.length);
		requestLayout();
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s, int position);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pending resets are dropped and the selection is cleared before detaching.
		mHandler.removeCallbacksAndMessages(null);
		reset();
		super.onDetachedFromWindow();
	}
	
	private void reset(){
		choose = -1;
		invalidate();
	}

	private OnTouchingLetterChangedListener listener;

	private float dp2px(Context context, float dpValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

	private float sp2px(Context context, float spValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
	}
}
