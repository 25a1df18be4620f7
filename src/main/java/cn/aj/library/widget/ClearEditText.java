/*
 * An edit text whose right compound drawable acts as a clear button, shown only while the field is
 * enabled and non-empty, and emptied by a tap on it. The view registers itself as its own focus
 * and text listener. setOnFocusChangeListener is overridden so a caller's listener is stored and
 * called from onFocusChange instead of replacing this one.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.R;

/**
 * 可使用此类 做自定义的edittext 达到输入框右侧有个删除按钮的功能
 */
public class ClearEditText extends EmojiInputFilterEditText implements
		View.OnFocusChangeListener, TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;
	private boolean hasFocus;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		mTouchSlop = viewConfiguration.getScaledTouchSlop();
	}

	private void init(Context context, AttributeSet attrs) {
		// 获取EditText的DrawableRight
		mClearDrawable = getCompoundDrawables()[2];
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set once
		// from its intrinsic size.
		if (mClearDrawable != null) {
			mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		}
		setClearIconVisible(false);
		// super is called because the override only stores the listener; this keeps the view
		// itself registered.
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private View.OnFocusChangeListener onFocusChangeListener;

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		this.onFocusChangeListener = l;
	}

	private int mTouchSlop;
	private float downX, downY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float upX = event.getX();
			float upY = event.getY();
			// Only a tap, with the up within touch slop of the down, can clear; x beyond width
			// minus total right padding, which includes the icon, counts as the icon, e.g. width
			// 600 and padding 80 need x > 520.
			if (mClearDrawable != null && Math.abs(upX - downX) < mTouchSlop && Math.abs(upY - downY) < mTouchSlop) {
				//判断点击位置  `x`大于控件宽度- 内边距 - 图标宽度 的位置，认为点击到删除按钮
				boolean isClean = (upX > getWidth() - getTotalPaddingRight());
				if (isClean) {
					setText("");
					// Consumed so the up never reaches the base handling.
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (onFocusChangeListener != null) {
			onFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including setText("") from the icon tap, which hides the icon
		// again.
		setClearIconVisible(isEnabled() && !TextUtils.isEmpty(s));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setClearIconVisible(enabled && !TextUtils.isEmpty(getText()));
	}
}
