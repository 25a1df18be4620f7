/*
 * Shows periodic work details as a numbered list of name and remark, inflating each row through
 * view binding. There is one row type, and the list is the caller's, used without copying.
 */
package cn.bramevo.mes2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.bean.PeriodicWorkDetail;
import cn.bramevo.mes2.databinding.ItemPeriodicWorkBinding;

import java.util.List;

/**
 * 周期工作明细列表
 */
public class PeriodicWorkDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<PeriodicWorkDetail> mListData;

    public PeriodicWorkDetailAdapter(Context context, List<PeriodicWorkDetail> datas) {
        mContext = context;
        mListData = datas;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemPeriodicWorkBinding binding =
                ItemPeriodicWorkBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new ItemHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // ItemHolder is the only holder type onCreateViewHolder makes, so this check always passes
        // for holders created here.
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            // Numbers count from 1, so position 0 shows "1" and position 4 shows "5".
            holder.binding.workDetailNo.setText(String.valueOf(i + 1));
            holder.binding.workDetailName.setText(mListData.get(i).getPeriodicWorkDetailName());
            holder.binding.workDetailRemark.setText(mListData.get(i).getRemark());
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        ItemPeriodicWorkBinding binding;

        /**
         * RecyclerView needs the root view, and keeping the binding gives typed access to the
         * child views.
         */
        public ItemHolder(ItemPeriodicWorkBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }
}
