/*
 * Carries the identifiers needed to open a form from a list item, copied once in the constructor
 * and read back through getters; Serializable so it can travel inside an Intent or Bundle.
 */
package cn.bramevo.mes2.ui.material;

import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.MyTaskBean;

import java.io.Serializable;

public class FormJumpInfo implements Serializable {

    private int state;

    private String id;
    private String formInfoId;
    private String taskId;

    private String formKey;

    private String formTaskId;
    private String formInstanceId;

    public FormJumpInfo(FormListItemBean formListItemBean) {
        formInstanceId = formListItemBean.getId();
        // id and formInstanceId hold the same value, the list item's own id.
        id = formInstanceId;
        formInfoId = formListItemBean.getFormInfoId();
        state = formListItemBean.getState();
        MyTaskBean myTask = formListItemBean.getMyTask();
        if (myTask != null) {
            taskId = myTask.getTaskId();
            formTaskId = myTask.getId();
            formKey = myTask.getFormKey();
        } else {
            taskId = "";
            formTaskId = "";
            formKey = "";
        }
    }

    public int getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getFormInfoId() {
        return formInfoId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFormTaskId() {
        return formTaskId;
    }

    public String getFormInstanceId() {
        return formInstanceId;
    }

    public String getFormKey() {
        return formKey;
    }
}
