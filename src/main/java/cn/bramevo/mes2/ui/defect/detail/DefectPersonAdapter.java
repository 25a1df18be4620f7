/*
 * Lists person names as plain strings, each row with a delete button that shows only in edit mode.
 * setEditModel redraws every row so the buttons appear or hide, and tapping delete removes that
 * row from the adapter's data. getSelect joins the current names with commas: [A, B] gives "A,B",
 * and an empty list gives an empty string.
 */
package cn.bramevo.mes2.ui.defect.detail;

import android.view.View;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DefectPersonAdapter extends BQuickAdapter<String> {
    /**
     * Read in convert each time a row is bound, so changing it needs the full refresh that
     * setEditModel does.
     */
    private boolean editModel;
    public DefectPersonAdapter(boolean editModel,List<String> dataList) {
        super(R.layout.item_defect_edit_person, dataList);
        this.editModel = editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_text,item);
        View delView =helper.getView(R.id.item_delete);
        if (editModel) {
            // The position is taken when the tap happens, not at bind time, so it still points at
            // the right row after earlier removals.
            delView.setOnClickListener(v->{
                remove(helper.getAdjustPosition());
            });
            delView.setVisibility(View.VISIBLE);
        }else {
            // A listener set earlier may stay attached, but a GONE view cannot be tapped.
            delView.setVisibility(View.GONE);
        }
    }
    public List<String> getList(){
        return getData();
    }

    public String getSelect(){
        StringBuffer buffer=new StringBuffer();
        List<String> data = getData();
        // A null or empty list skips the loop and returns "".
        if (data!=null && data.size()>0){
            for (String p : data) {
                if (buffer.length()>0){
                    buffer.append(",");
                }
                buffer.append(p);
            }
        }
        return buffer.toString();
    }
}
