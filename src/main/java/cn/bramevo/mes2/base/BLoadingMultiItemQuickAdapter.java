/*
 * Multi-type list adapter that shows skeleton placeholder rows while data loads. Items of type
 * LOADING get grey placeholders over every leaf view through Broccoli, with one Broccoli per row
 * view held in a map. Subclasses can handle other types through othersConvert, and every remaining
 * item is passed to convertItem as T. release must be called to remove the placeholders and empty
 * the map.
 */
package cn.bramevo.mes2.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

/**
 * @param <T> 用于点击item后的选中回调所传递的 bean 实体
 */
public abstract class BLoadingMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    protected SelectedListener<T> listener;

    /**
     * Keyed by row view, so a recycled view keeps its placeholders instead of getting new ones.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();

    /**
     * LOADING (2020) and NORMAL (0) are the item types registered in the constructor.
     */
    public static final int LOADING = 2020;
    public static final int NORMAL = 0;

    public BLoadingMultiItemQuickAdapter(List<MultiItemEntity> data) {
        super(data);
        int normal = getNormalRes();
        int loadingResId = getLoadingResId();
        // The base getLoadingResId returns -1, so unless a subclass overrides it, skeleton rows
        // reuse the normal layout.
        loadingResId = loadingResId == unKnown?normal:loadingResId;
        addItemType(LOADING, loadingResId);
        addItemType(NORMAL, normal);
    }

    private final int unKnown = -1;

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity t) {
        if (t.getItemType() == LOADING) {
            convertLoading(holder);
        } else if (!othersConvert(holder, t)) {
            // Unchecked cast: any item that is not LOADING and is not handled by othersConvert
            // must be a T.
            convertItem(holder,(T) t);
        }
    }

    private PlaceholderParameter getParameter(View view) {
        GradientDrawable drawable = new GradientDrawable();
        // The grey fill is built for each leaf view, because every placeholder gets its own
        // drawable.
        drawable.setColor(Color.parseColor("#eeeeee"));
        PlaceholderParameter parameter = new PlaceholderParameter.Builder()
                .setView(view)
                .setColorRes(R.color.dark_bg)
                .setDrawable(drawable)
                .build();
        return parameter;
    }

    protected void convertLoading(BaseViewHolder holder) {
        // Placeholders are added and shown only on the first bind of a view; later binds of the
        // same view do nothing here.
        Broccoli broccoli = mViewPlaceholderManager.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(holder.itemView, broccoli);
            broccoli.clearAllPlaceholders();
            dealLoadingView(holder.itemView, broccoli);
            broccoli.show();
        }
    }

    /**
     * Recurses through the view tree so that only leaf views get placeholders; containers only
     * pass the call on.
     */
    private void dealLoadingView(View view, Broccoli broccoli) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for(int i = 0 ; i < group.getChildCount(); i ++) {
                dealLoadingView(group.getChildAt(i), broccoli);
            }
        } else {
            broccoli.addPlaceholder(getParameter(view));
        }
    }

    public void setListener(SelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Subclasses return true when they have bound the item themselves, which skips convertItem.
     */
    public boolean othersConvert(BaseViewHolder helper, MultiItemEntity t) {
        return false;
    }

    protected abstract int getNormalRes();

    protected int getLoadingResId() {
        return -1;
    }

    protected abstract void convertItem(BaseViewHolder helper, T item);

    /**
     * Insert instances of this into the data to render skeleton rows.
     */
    public static class LoadingBean implements MultiItemEntity {
        @Override
        public int getItemType() {
            return LOADING;
        }
    }

    @Override
    public void updateList(List<MultiItemEntity> items, boolean isDiff) {
        super.updateList(items, isDiff);
    }

    /**
     * Strips the placeholders from every tracked view, then drops the views so the map no longer
     * holds them.
     */
    @Override
    public void release() {
        Set<View> views = mViewPlaceholderManager.keySet();
        for (View view : views) {
            Broccoli broccoli = mViewPlaceholderManager.get(view);
            if (broccoli != null) {
                broccoli.removeAllPlaceholders();
            }
        }
        mViewPlaceholderManager.clear();
    }
}
