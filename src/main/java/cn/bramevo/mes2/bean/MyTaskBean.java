/*
 * The current user's pending task on a form, with a read-only id, task id and form key.
 * FormListItemBean holds it in its myTask field.
 */
package cn.bramevo.mes2.bean;

/**
 * 当前用户在表单上的待办任务
 */
public class MyTaskBean {
    private String id;
    private String taskId;
    private String formKey;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFormKey() {
        return formKey;
    }
}
