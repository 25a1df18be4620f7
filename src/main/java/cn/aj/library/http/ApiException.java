/*
 * Checked exception carrying a message and a numeric code; getMsg simply returns getMessage.
 */
package cn.aj.library.http;

/**
 * 请求异常，code为-9999时表示数据为空
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public String getMsg() {
        return getMessage();
    }

    public int getCode() {
        return code;
    }
}
