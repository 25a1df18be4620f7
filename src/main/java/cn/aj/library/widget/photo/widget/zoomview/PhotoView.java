/*
 * An ImageView that defaults to FIT_CENTER scaling, so an image is scaled to fit inside the view,
 * keeps its aspect ratio and is centred.
 */
package cn.aj.library.widget.photo.widget.zoomview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 大图查看用的ImageView（按比例居中显示）
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has read the XML attributes, so it overrides any scaleType set in the
        // layout.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
