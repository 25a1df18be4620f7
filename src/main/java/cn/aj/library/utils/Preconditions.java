/*
 * Argument check that throws NullPointerException with the given message and otherwise returns the
 * value, so it can be used inline in an assignment.
 */
package cn.aj.library.utils;

/**
 * 参数检查
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
