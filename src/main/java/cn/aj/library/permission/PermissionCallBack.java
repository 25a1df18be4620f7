/*
 * Callback contract for permission requests: only onRequestPermissionSuccess must be implemented,
 * while the failure hooks default to doing nothing or returning false.
 */
package cn.aj.library.permission;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface PermissionCallBack {

    /**
     * 所有权限都已授予
     */
    void onRequestPermissionSuccess();

    /**
     * 有权限被拒绝
     */
    default void onRequestPermissionFailure(List<String> permissions) {
    }

    /**
     * 有权限被拒绝且勾选了“不再询问”
     *
     * @return 是否已自行处理（例如弹出前往设置的提示）
     */
    default boolean onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Returning false lets ImpPermissionCallBack go on to call onRequestPermissionFailure with
        // all denied permissions.
        return false;
    }

    /**
     * 申请前向用户解释权限用途（{@link ImpPermissionCallBack}不会回调）
     */
    default boolean showRequestPermissionTips(List<String> permissions) {
        return false;
    }
}
