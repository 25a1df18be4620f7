/*
 * Single-layout list adapter base that stores a SelectedListener for subclasses to call when an
 * item is chosen. Only setting the listener is shown here; subclasses decide when to invoke it.
 */
package cn.bramevo.mes2.base;

import cn.aj.library.widget.SelectedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  相当于分发器 使用这个分发器可以被回调到接收到回调的页面
 * @param <T> 用于点击item后的选中回调所传递的 bean 实体
 */
public abstract class BQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected SelectedListener<T> listener;

    public BQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setListener(SelectedListener<T> listener) {
        this.listener = listener;
    }
}
