/*
 * Unchecked exception that ResponseFunc and ResponseSimpleFunc throw for a failed response,
 * keeping the response's status as errCode along with its message.
 */
package cn.aj.library.http.converter;

/**
 * 接口返回失败（success为false）时的异常，errCode为返回的status
 */
public class ResultException extends RuntimeException {

    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
