/*
 * A Serializable base for form submission payloads, carrying the remark and process key that every
 * subclass shares. processKey can only be set from outside.
 */
package cn.bramevo.mes2.bean;

import java.io.Serializable;

/**
 * 表单提交内容的基类
 */
public abstract class IFormSubmitEntry implements Serializable {
    private String remark;
    private String processKey;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }
}
