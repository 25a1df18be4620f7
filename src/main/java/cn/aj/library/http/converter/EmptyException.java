/*
 * Unchecked exception thrown by ResponseFunc when a successful response carries null data.
 */
package cn.aj.library.http.converter;

/**
 * 接口返回的数据为空
 */
public class EmptyException extends RuntimeException {

    public EmptyException() {
        super("暂无数据");
    }
}
