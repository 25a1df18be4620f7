/*
 * Contract each view offers its presenter; every member except isFullScreenMode has a no-op
 * default, and emptyLoading defaults to true.
 */
package cn.bramevo.mes2.base;

import cn.aj.library.http.ApiException;

public interface IBaseView extends ILifecycleTransformer {

    boolean isFullScreenMode();

    default void noData() {
    }

    default boolean emptyLoading() {
        return true;
    }

    default void errLoading(ApiException e) {
    }

    default void showLoading() {

    }

    default void hideLoading() {

    }


}
