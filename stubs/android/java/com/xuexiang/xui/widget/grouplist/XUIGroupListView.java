// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：纵向排列若干 Section，每个 Section 由若干项组成
 */
public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public XUICommonListItemView createItemView(Drawable imageDrawable, CharSequence titleText, String detailText,
                                                int orientation, int accessoryType) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setOrientation2(orientation);
        itemView.setImageDrawable(imageDrawable);
        itemView.setText(titleText);
        itemView.setDetailText(detailText);
        itemView.setAccessoryType(accessoryType);
        int height = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return itemView;
    }

    public static class Section {
        private final Context mContext;
        private final List<View> mItems = new ArrayList<>();
        private final List<OnClickListener> mListeners = new ArrayList<>();
        private int mLeftIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mLeftIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Section(Context context) {
            mContext = context;
        }

        public Section setLeftIconSize(int width, int height) {
            mLeftIconWidth = width;
            mLeftIconHeight = height;
            return this;
        }

        public Section addItemView(View itemView, OnClickListener onClickListener) {
            mItems.add(itemView);
            mListeners.add(onClickListener);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            float density = mContext.getResources().getDisplayMetrics().density;
            View gap = new View(mContext);
            groupListView.addView(gap, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (10 * density)));
            for (int i = 0; i < mItems.size(); i++) {
                View item = mItems.get(i);
                OnClickListener listener = mListeners.get(i);
                if (item instanceof XUICommonListItemView) {
                    View icon = ((XUICommonListItemView) item).getImageView();
                    LayoutParams lp = (LayoutParams) icon.getLayoutParams();
                    lp.width = mLeftIconWidth;
                    lp.height = mLeftIconHeight;
                    icon.setLayoutParams(lp);
                }
                if (listener != null) {
                    item.setOnClickListener(listener);
                    item.setClickable(true);
                }
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    groupListView.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
                }
                if (item.getLayoutParams() != null) {
                    groupListView.addView(item);
                } else {
                    groupListView.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
