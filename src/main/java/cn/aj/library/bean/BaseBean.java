/*
 * Holds the status part shared by the API responses: a success flag, a numeric status and a
 * message, each with a getter and setter. ResponseFunc and ResponseSimpleFunc read these three
 * fields to decide whether to throw.
 */
package cn.aj.library.bean;

/**
 * 接口返回的基础结构：{"success":true,"status":200,"message":"..."}
 */
public class BaseBean {

    private boolean success;

    private int status;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
