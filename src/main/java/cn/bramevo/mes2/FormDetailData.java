/*
 * Holder for a form's info, its flow code and form data of caller-chosen type T; it exposes only
 * getters, with no setters or constructor arguments.
 */
package cn.bramevo.mes2;

import cn.bramevo.mes2.bean.FormInfoBean;

public class FormDetailData<T> {
    private FormInfoBean formInfo;
    private String flowCode;
    private T formData;

    public FormInfoBean getFormInfo() {
        return formInfo;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public T getFormData() {
        return formData;
    }
}
