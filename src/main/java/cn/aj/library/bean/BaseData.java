/*
 * Adds a typed data payload to BaseBean; ResponseFunc unwraps it and treats a null payload as
 * empty.
 */
package cn.aj.library.bean;

/**
 * 带数据的接口返回：{"success":true,"status":200,"message":"...","data":T}
 */
public class BaseData<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
