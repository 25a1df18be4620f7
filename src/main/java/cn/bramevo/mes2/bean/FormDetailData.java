/*
 * Generic wrapper for a form's detail: form info, a flow code and form data whose innermost
 * variables have type T.
 */
package cn.bramevo.mes2.bean;

public class FormDetailData<T> {

    private FormInfoBean formInfo;
    private String flowCode;
    private FormData<T> formData;

    public FormInfoBean getFormInfo() {
        return formInfo;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public FormData<T> getFormData() {
        return formData;
    }

    public T getVariables() {
        // Returns null when formData or its variable is missing, rather than throwing.
        if (formData != null && formData.variable != null) {
            return formData.variable.variables;
        }
        return null;
    }

    public static class FormData<T> {

        private String id;
        private OutVariable<T> variable;

        public String getId() {
            return id;
        }

        public T getVariables() {
            // There is no null check here, so a FormData whose variable is null throws
            // NullPointerException.
            return variable.variables;
        }
    }

    public static class OutVariable<T> {

        private T variables;
    }
}
