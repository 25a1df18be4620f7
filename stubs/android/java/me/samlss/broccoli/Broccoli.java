// Stand-in for Broccoli (me.samlss.broccoli), written from the app's calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骨架屏占位：show() 把登记的 View 背景换成占位 drawable，remove 时恢复原背景
 */
public class Broccoli {

    private final List<PlaceholderParameter> parameters = new ArrayList<>();

    private final Map<View, Drawable> originalBackgrounds = new HashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        parameters.add(parameter);
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : parameters) {
            View view = parameter.getView();
            originalBackgrounds.put(view, view.getBackground());
            view.setBackground(parameter.getDrawable());
        }
    }

    /**
     * 恢复所有 View 的原背景并移除占位
     */
    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : originalBackgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        originalBackgrounds.clear();
        parameters.clear();
    }

    /**
     * 清除所有占位（同样恢复原背景）
     */
    public void clearAllPlaceholders() {
        removeAllPlaceholders();
    }
}
