/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so vertical drags do not scroll
 * the list.
 */
package cn.aj.library.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NotScrollVerticallManager extends LinearLayoutManager {
    public NotScrollVerticallManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
