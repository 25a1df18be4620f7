/*
 * Shows a grid of images for a list of FileBean entries, loading each URL through Glide with a
 * placeholder. The layout's delete area is always hidden, so the grid only displays images.
 * Tapping an image sends its bean and current position to the listener.
 */
package cn.bramevo.mes2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.impl.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 展示图片的adapter
 */
public class ImageShowGridAdapter extends RecyclerView.Adapter<ImageShowGridAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The caller's list is used as is, and the adapter never notifies itself, so the caller must
     * notify it after changing the list.
     */
    private List<FileBean> mList;
    OnItemClickListener<FileBean> listener;

    public ImageShowGridAdapter(Context context, List<FileBean> list, OnItemClickListener<FileBean> listener) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        FileBean fileBean = mList.get(position);
        // Hidden on every bind, so recycled rows never show the delete control.
        viewHolder.llDelete.setVisibility(View.GONE);
        viewHolder.ivSelectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The absolute position is read when the tap happens, so it stays correct if
                    // rows move after the bind.
                    listener.onItemClick(fileBean, viewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        String url = mList.get(position).getUrl();
        // centerCrop fills the square and crops the overflow, the placeholder shows while loading,
        // and DiskCacheStrategy.NONE keeps nothing on disk, so a rebind loads the URL again unless
        // Glide still holds it in memory.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Loading into the same ImageView replaces any earlier request for it, so a recycled row
        // does not get the previous item's image.
        Glide.with(viewHolder.itemView.getContext()).load(url).apply(options).into(viewHolder.ivSelectPic);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = ((ImageView) view.findViewById(R.id.iv_select_pic));
            llDelete = ((LinearLayout) view.findViewById(R.id.ll_delete));

        }
    }

}
