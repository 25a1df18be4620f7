/*
 * Backs a grid of picked pictures, with one cell per PicShowModel and, while fewer than selectMax
 * are held, one trailing add cell. getItemCount and getItemViewType agree on that cell: it sits at
 * the position equal to the list size. Binding an image cell loads its path through Glide; local
 * media prefers the compressed path, and network media uses its URL. The delete button removes the
 * entry from the held list and updates the add cell. The add cell calls OnAddPicClickListener, and
 * taps on image cells report the holder's current adapter position.
 */
package cn.bramevo.mes2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.model.PicShowModel;

/**
 * 选择图片的adapter：已选图片 + 末尾的添加按钮（未达到最大数量时）
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * View type of the trailing add cell; both types inflate the same layout and differ only in
     * binding.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private List<PicShowModel> mList = new ArrayList<>();
    /**
     * Default cap of nine pictures; getItemCount compares the list size against it to decide
     * whether the add cell shows.
     */
    private int selectMax = 9;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        notifyDataSetChanged();
    }

    public void setSelectList(List<PicShowModel> list) {
        // A null list becomes an empty one, which leaves only the add cell. A non-null list is
        // held by reference, so deletes made here also remove entries from the caller's list.
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void update(List<PicShowModel> list) {
        setSelectList(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with 3 pictures and a cap of 9 this gives 4 cells (the last is the add
        // cell). With 9 pictures it gives exactly 9 cells, and the add cell is gone.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position mList.size() exists only while getItemCount added the extra cell, so every
        // other position is a picture.
        return position == mList.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled holder may have shown a cropped picture, so the add cell resets the scale
            // type before showing the add icon.
            viewHolder.ivSelectPic.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.ivSelectPic.setImageResource(android.R.drawable.ic_input_add);
            viewHolder.ivSelectPic.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the cell the same size as the picture cells.
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
            return;
        }

        viewHolder.llDelete.setVisibility(View.VISIBLE);
        viewHolder.llDelete.setOnClickListener(v -> {
            // The position is read when the tap happens, because earlier deletes shift rows after
            // bind time; the checks skip a holder that is detached or stale.
            int index = viewHolder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mList.size()) {
                mList.remove(index);
                notifyItemRemoved(index);
                // Only when the list was full before the delete does the add cell come back. For
                // example, with a cap of 9 and 9 pictures, deleting one leaves 8, and 8 + 1 == 9
                // inserts the add cell at position 8.
                if (mList.size() + 1 == selectMax) {// 删除前已满：末尾的添加按钮重新出现
                    notifyItemInserted(mList.size());
                }
                // Rebinds every row from the removed index to the end so they show the shifted
                // entries. For example, removing index 2 of 5 with a cap of 9 leaves count 5, so
                // positions 2 to 4 are rebound.
                notifyItemRangeChanged(index, getItemCount() - index);
            }
        });

        viewHolder.ivSelectPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(viewHolder.itemView.getContext()).load(getPath(mList.get(position))).apply(options)
                .into(viewHolder.ivSelectPic);

        viewHolder.ivSelectPic.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition(), v);
            }
        });
    }

    /**
     * Type 0 is local media: a non-empty compressed path wins, and otherwise the available path is
     * used. Any other type uses the network media's URL. A missing media object gives null.
     */
    private static String getPath(PicShowModel model) {
        if (model.getType() == 0) {
            LocalMedia media = model.getLocalMedia();
            if (media == null) {
                return null;
            }
            return media.getCompressPath() != null && !media.getCompressPath().isEmpty()
                    ? media.getCompressPath() : media.getAvailablePath();
        }
        return model.getNetMedia() != null ? model.getNetMedia().getUrl() : null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder and reused by every bind.
         */
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }
}
