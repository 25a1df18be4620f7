// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class XUIConstraintLayout extends ConstraintLayout {

    public XUIConstraintLayout(Context context) {
        super(context);
    }

    public XUIConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
