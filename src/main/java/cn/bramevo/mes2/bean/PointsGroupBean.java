/*
 * Groups measuring points under a name for an expandable adapter list, where the group row is item
 * type 1 and its children are the PointBean entries in appPointDetaileds. The group always reports
 * itself expanded and ignores setExpanded, so its points stay visible.
 */
package cn.bramevo.mes2.bean;

import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @Description 测点分组
 */
public class PointsGroupBean implements MultiItemEntity, IExpandable<PointBean> {
    public static final int TYPE = 1;

    private String groupName;
    private String documentNo;
    private String factory;
    private String state;
    private List<PointBean> appPointDetaileds;

    public String getGroupName() {
        return groupName;
    }
    public String getDocumentNo() {
        return documentNo;
    }
    public boolean getState() {
        // Turns the raw state string into a flag through Tool.isAvailable.
        return Tool.isAvailable(state);
    }
    public String getFactory() {
        return factory;
    }
    public List<PointBean> getPoints() {
        return appPointDetaileds;
    }

    //-------------------IExpandable
    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public List<PointBean> getSubItems() {
        return appPointDetaileds;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public int getLevel() {
        // Groups sit at the top level of the tree.
        return 0;
    }
}
