// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XUIRelativeLayout extends RelativeLayout {

    public XUIRelativeLayout(Context context) {
        super(context);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
