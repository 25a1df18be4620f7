/*
 * A form instance shown in the to-do, initiated and handled lists. getStrState maps the numeric
 * state to a display label, and canDelete allows deletion only for drafts. The IFormSort overrides
 * supply a sort key taken from the timestamps and a row type of 0, so these rows can be mixed with
 * other IFormSort items.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.bramevo.mes2.ProcessState;

/**
 * 表单实例（待办/我发起的/已办列表项）
 */
public class FormListItemBean extends IFormSort {
    private String id;
    private String formInfoId;
    private String name;
    private String code;
    private int state;
    private SimpleUserBean creator;
    private String dealUsers;
    private String formShowInfo;
    private String createdAt;
    private String updatedAt;
    private MyTaskBean myTask;

    public String getId() {
        return id;
    }

    public String getFormInfoId() {
        return formInfoId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getStrState() {
        // Each case label is a ProcessState constant. Any state value that matches none of them
        // gives an empty label.
        switch (state) {
            case ProcessState.PENDING_APPROVAL:
                return "待审核";
            case ProcessState.AGREE:
                return "同意";
            case ProcessState.REJECT:
                return "驳回";
            case ProcessState.FINISH:
                return "已完成";
            case ProcessState.PERUSE:
                return "待阅";
            case ProcessState.DRAFT:
                return "草稿";
            default:
                return "";
        }
    }

    /**
     * 草稿可删除
     */
    public boolean canDelete() {
        // Only the DRAFT state can be deleted, so every other state, including PERUSE, returns
        // false.
        return state == ProcessState.DRAFT;
    }

    public SimpleUserBean getCreator() {
        return creator;
    }

    public String getDealUsers() {
        return dealUsers;
    }

    public String getFormShowInfo() {
        return formShowInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public MyTaskBean getMyTask() {
        return myTask;
    }

    @Override
    public String getSortKeyWords() {
        // The sort key is updatedAt, but when updatedAt is null or empty it falls back to
        // createdAt. For example, a never-edited form sorts by its creation time, and the result
        // may be null if both are missing.
        if (TextUtils.isEmpty(updatedAt)) {
            return createdAt;
        }
        return updatedAt;
    }

    @Override
    public int getItemType() {
        // Type 0 differs from PeriodicWorkBean.TYPE, so a list that holds both kinds can pick a
        // layout for each row.
        return 0;
    }
}
