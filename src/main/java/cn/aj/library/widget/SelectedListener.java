/*
 * Callback receiving a chosen value; select2 defaults to doing nothing.
 */
package cn.aj.library.widget;

public interface SelectedListener<T> {

    void select(T selected);

    default void select2(T selected) {
    }
}
