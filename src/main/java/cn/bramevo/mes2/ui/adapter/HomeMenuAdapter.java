/*
 * Lays out the home screen menu as one grid with three row kinds: title, menu icon and bottom,
 * each chosen by the item type on its HomeMenuBean. The adapter keeps its own copy of the menu
 * items, filled by the constructor and replaced by update. The caller has to install
 * getSpanSizeLookup on a three-column GridLayoutManager so that titles and the bottom row span the
 * full width while icons sit three to a row. Only icon rows respond to taps, and they pass the
 * bean to the listener.
 */
package cn.bramevo.mes2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.HomeMenuBean;
import cn.bramevo.mes2.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面菜单
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what HomeMenuBean.getItemType returns, because getItemViewType hands
     * that value to onCreateViewHolder unchanged.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_BOTTOM = 3;

    /**
     * A private copy, so later edits to the caller's list do not show up until update is called.
     */
    List<HomeMenuBean> mListData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener<HomeMenuBean> mOnItemClickListener;

    /**
     * One lookup instance, created once and handed out by getSpanSizeLookup.
     */
    private final SpanSizeLookup spanSizeLookup = new HomeMenuAdapter.SpanSizeLookup();

    public HomeMenuAdapter(Context context, List<HomeMenuBean> data, OnItemClickListener<HomeMenuBean> onItemClickListener) {
        mContext = context;
        if (data != null && data.size() > 0) {
            mListData.addAll(data);
        }
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all items and redraws the whole list; passing null or an empty list leaves the menu
     * empty.
     */
    public void update(List<HomeMenuBean> data) {
        mListData.clear();
        if (data != null && data.size() > 0) {
            mListData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case TYPE_TITLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu_title, viewGroup, false);
                return new TitleViewHolder(view);
            case TYPE_CHILD:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu_icon, viewGroup, false);
                return new MenuViewHolder(view);
            case TYPE_BOTTOM:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu_bottom, viewGroup, false);
                return new BottomViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Bottom rows carry no data, so they get no branch here.
        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).titleTV.setText(mListData.get(i).getName());
        } else if (viewHolder instanceof MenuViewHolder) {
            MenuViewHolder holder = ((MenuViewHolder) viewHolder);
            HomeMenuBean data = mListData.get(i);
            // A blank name or a resource id of 0 leaves that view as the layout or an earlier bind
            // left it.
            if (!TextUtils.isEmpty(data.getName())) {
                holder.menuName.setText(data.getName());
            }
            if (data.getResId() != 0) {
                holder.menuIcon.setImageResource(data.getResId());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // it reflects any moves made since the bind.
                        mOnItemClickListener.onItemClick(data, viewHolder.getBindingAdapterPosition());
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so the item list alone decides which rows
        // are titles, icons or the bottom row.
        return mListData.get(position).getItemType();
    }

    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // With three spans, a title or bottom row takes all 3 columns and fills a whole line,
            // and each icon takes 1, so three icons share a line.
            return getItemViewType(position) != TYPE_CHILD ? 3 : 1;
        }
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView menuName;
        ImageView menuIcon;

        MenuViewHolder(View view) {
            super(view);
            menuName = view.findViewById(R.id.menu_name);
            menuIcon = view.findViewById(R.id.menu_img);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {

        BottomViewHolder(View view) {
            super(view);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;

        TitleViewHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.menu_title);
        }
    }

}
