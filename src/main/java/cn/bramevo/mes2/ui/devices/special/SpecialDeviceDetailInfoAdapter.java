/*
 * Lists a special-device check record as a content row plus photo thumbnails, each with an
 * editable remark. In edit mode a trailing add-photo item (type 2) is kept at the end of the list.
 * The list `mPhotos` mirrors the photo items (type 1). Clicking a photo hands `select` a copy of
 * `mPhotos` and the clicked position, while the add item asks `addPic` for room within `maxSize`.
 * `insert` places newly picked photos just before the add item, and deleting a photo removes it
 * from both the adapter data and `mPhotos`.
 */
package cn.bramevo.mes2.ui.devices.special;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.ui.devices.AddBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

public class SpecialDeviceDetailInfoAdapter extends BLoadingMultiItemQuickAdapter<SpecialDeviceCheckInfoBean> {
    /**
     * Only the photo entries from the adapter data, in the order they arrived, so previews and
     * `getDetails` never include content rows or the add item.
     */
    private List<SpecialDeviceCheckInfoBean.DetailBean> mPhotos = new ArrayList<>();

    private SelectPicListener selectPicListener;

    /**
     * Decides whether the add item exists, remarks can be edited and delete buttons are shown; it
     * is set once in the constructor.
     */
    private boolean mEdit; //是否是编辑模式

    private final int maxSize = 9;

    private RequestOptions options;

    public interface SelectPicListener {
        void select(List<IPreviewInfo> list, int position);

        void addPic(int maxNum);
    }

    public SpecialDeviceDetailInfoAdapter(List<MultiItemEntity> data, boolean edit) {
        super(data);
        mEdit = edit;
        // The add item goes in before the photo scan, but `updatePhotos` only keeps `DetailBean`
        // entries, so it never lands in `mPhotos`.
        if (mEdit) {
            addData(new AddBean());
        }
        addItemType(2, R.layout.item_special_device_add_pic);
        addItemType(1, R.layout.item_special_device_pic);
        addItemType(2304211, R.layout.item_special_device_content);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        updatePhotos(data, true);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 9 photos plus the trailing add item give 10, which is cut to 9, so the add item
        // at the end is no longer shown once the limit is reached.
        if (mEdit && count > 9) { //mEdit为true，其中一个为添加按钮，返回为子项的最大值
            return 9;
        }
        return count;
    }

    @Override
    public boolean othersConvert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            convertImageItem(helper, (SpecialDeviceCheckInfoBean.DetailBean) item);
            return true;
        }
        if (item.getItemType() == 2) {
            convertAddItem(helper);
            return true;
        }
        return super.othersConvert(helper, item);
    }

    @Override
    public void updateList(List<MultiItemEntity> data, boolean isLoadMore) {
        super.updateList(data, isLoadMore);
        // A fresh load replaces the data, so the add item is appended again to stay last; on
        // load-more it is already present.
        if (mEdit && !isLoadMore) {
            addData(new AddBean());
        }
        updatePhotos(data, isLoadMore);
    }

    private void updatePhotos(List<MultiItemEntity> data, boolean isLoadMore) {
        // A fresh load rebuilds the list from scratch, while load-more appends the new page's
        // photos to the existing ones.
        if (!isLoadMore) {
            mPhotos.clear();
        }
        if (data != null && data.size() > 0) {
            for (MultiItemEntity entity : data) {
                if (entity instanceof SpecialDeviceCheckInfoBean.DetailBean) {
                    mPhotos.add((SpecialDeviceCheckInfoBean.DetailBean) entity);
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so remarks typed in edit mode are visible to the
     * caller through the same bean objects.
     */
    public List<SpecialDeviceCheckInfoBean.DetailBean> getDetails() {
        return mPhotos;
    }

    public void insert(List<SpecialDeviceCheckInfoBean.DetailBean> details) {
        if (mEdit && details != null && details.size() > 0) {
            // Inserts at `mData.size() - 1`, the slot just before the add item, which relies on
            // the add item being the last entry.
            addData(mData.size() - 1, details);
            mPhotos.addAll(details);
        }
    }

    private void convertImageItem(BaseViewHolder helper, SpecialDeviceCheckInfoBean.DetailBean item) {
        // 占位图
        ImageView imageView = helper.getView(R.id.item_image);
        Glide.with(mContext)
                .load(item.getUrl())
                .apply(options)
                .into(imageView);

        imageView.setOnClickListener(v -> {
            if (selectPicListener != null)
                selectPicListener.select(new ArrayList<>(mPhotos), helper.getAdjustPosition());
        });

        View delete = helper.getView(R.id.item_delete);
        View temp = helper.getView(R.id.item_temp);
        EditText editText = helper.getView(R.id.item_edit_text);
        // The watcher is stored in the view's tag so a recycled row can detach its previous
        // watcher first; otherwise the `setText` below would fire the old watcher and overwrite
        // the remark of the item this view showed before.
        Object textWatcher = editText.getTag();
        if (textWatcher != null && textWatcher instanceof TextWatcherImp) {
            editText.removeTextChangedListener((TextWatcherImp) textWatcher);
        }
        editText.setText(item.getRemark());
        // Remarks are always shown but can only be typed into in edit mode.
        editText.setEnabled(mEdit);

        if (mEdit) {
            TextWatcherImp watcherImp = new TextWatcherImp() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    item.setRemark(s.toString());
                }
            };
            editText.setTag(watcherImp);
            editText.addTextChangedListener(watcherImp);
            delete.setOnClickListener(v -> {
                // Removes by the holder's current position rather than the bound one, because
                // earlier deletions shift the rows; `mPhotos` is then cleaned by object.
                remove(helper.getAdjustPosition());
                mPhotos.remove(item);
            });
            delete.setVisibility(View.VISIBLE);
            temp.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            temp.setVisibility(View.GONE);
        }
    }

    private void convertAddItem(BaseViewHolder helper) {
        helper.itemView.setOnClickListener(v -> {
            if (selectPicListener != null) {
                // Passes the remaining capacity: if the add item sits at adjusted position 3 after
                // three photos, `addPic` receives 9 - 3 = 6.
                selectPicListener.addPic(maxSize - helper.getAdjustPosition());
            }
        });
    }

    @Override
    protected void convertItem(BaseViewHolder helper, SpecialDeviceCheckInfoBean item) {
        helper.setText(R.id.item_check_date, item.getThisCheckTime())
                .setText(R.id.item_order_num, item.getDocumentNo())
                .setText(R.id.item_create_user, item.getCreateUser());
    }

    @Override
    public void release() {
        super.release();
        // Clears the photo mirror along with whatever the base adapter releases, so no stale
        // photos remain for later previews.
        mPhotos.clear();
    }

    public void setSelectPicListener(SelectPicListener selectPicListener) {
        this.selectPicListener = selectPicListener;
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_special_device_content;
    }
}
