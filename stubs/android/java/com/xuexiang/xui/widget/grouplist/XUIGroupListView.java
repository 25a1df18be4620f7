// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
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
        return new Section();
    }

    /**
     * 生成一项，高 56dp；app 只用横向排列、不带左图标的项，附加视图由 addAccessoryCustomView 加入
     */
    public XUICommonListItemView createItemView(Drawable imageDrawable, CharSequence titleText, String detailText,
                                                int orientation, int accessoryType) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setText(titleText, detailText);
        int height = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return itemView;
    }

    public static class Section {
        private final List<View> mItems = new ArrayList<>();

        /**
         * app 的项都没有左图标，尺寸不影响显示
         */
        public Section setLeftIconSize(int width, int height) {
            return this;
        }

        public Section addItemView(View itemView, OnClickListener onClickListener) {
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
            mItems.add(itemView);
            return this;
        }

        /**
         * Items go straight into the list with no section title, separators or background, unlike
         * the library's Section, which adds these around them.
         */
        public void addTo(XUIGroupListView groupListView) {
            for (View item : mItems) {
                groupListView.addView(item);
            }
        }
    }
}
