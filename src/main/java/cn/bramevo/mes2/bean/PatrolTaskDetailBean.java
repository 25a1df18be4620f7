/*
 * Represents one patrol task with its line, notifier, timestamps and list of route areas. It takes
 * part in the combined form list as an IFormSort item with its own adapter type. Its status uses
 * the same three-way mapping as the areas, and its sort key prefers the update time over the
 * creation time.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collections;
import java.util.List;

public class PatrolTaskDetailBean extends IFormSort implements MultiItemEntity {
    private String id;
    private String taskCode;
    private String taskTime;
    private String patrolLine;
    private String patrolLineCode;
    private String notifierCode;
    private String notifierName;
    private String status;
    private String createdAt;
    private String createUserName;
    private String updatedAt;
    private List<PatrolAreaItemBean> patrolTimingDatas;
    /**
     * Item type returned for every patrol task, letting the adapter pick its layout.
     */
    public static final int TYPE = 2304101;

    public String getId() {
        return id;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getPatrolLine() {
        return patrolLine;
    }

    public String getPatrolLineCode() {
        return patrolLineCode;
    }

    /**
     * 0 reads as executed, 1 as not executed, and any other number as in progress.
     */
    public String getStatus() {
        int i = StringUtils.toInt(status);
        if (i == 0) {
            return "已执行";
        } else if (i == 1) {
            return "未执行";
        }
        return "执行中";
    }

    public int getIntStatus() {
        return StringUtils.toInt(status);
    }

    public String getNotifierName() {
        return notifierName;
    }

    /**
     * Falls back to the creation time when no task time is set.
     */
    public String getTaskTime() {
        if (TextUtils.isEmpty(taskTime)) {
            return createdAt;
        }
        return taskTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<PatrolAreaItemBean> getPatrolRoute() {
        return patrolTimingDatas;
    }

    /**
     * Sorts the route areas in place by areaConfigNo through PatrolAreaItemBean.compareTo; a null
     * or empty list is left alone.
     */
    public void sort() {
        if (patrolTimingDatas != null && patrolTimingDatas.size() > 0) {
            Collections.sort(patrolTimingDatas);
        }
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Uses the update time, or the creation time when no update has been recorded.
     */
    @Override
    public String getSortKeyWords() {
        if (TextUtils.isEmpty(updatedAt)) {
            return createdAt;
        }
        return updatedAt;
    }
}
