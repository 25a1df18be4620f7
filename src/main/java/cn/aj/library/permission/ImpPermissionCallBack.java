/*
 * Requests permissions through RxPermissions and turns the denied and never-ask lists into calls
 * on the PermissionCallBack methods.
 */
package cn.aj.library.permission;

/**
 * 通过{@link RxPermissions}申请权限并把结果分发到{@link PermissionCallBack}的各个方法
 */
public abstract class ImpPermissionCallBack implements PermissionCallBack {

    private final RxPermissions rxPermissions;

    public ImpPermissionCallBack(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    public void checkPermissions(String... permissions) {
        rxPermissions.request(permissions, (deniedPermissions, neverAskPermissions) -> {
            // denied is empty only when every permission was granted. If some denied permissions
            // are never-ask, onRequestPermissionFailureWithAskNeverAgain runs first, and
            // onRequestPermissionFailure follows only if it returns false; a plain denial of
            // CAMERA calls onRequestPermissionFailure([CAMERA]) directly.
            if (deniedPermissions.isEmpty()) {
                onRequestPermissionSuccess();
            } else if (neverAskPermissions.isEmpty()
                    || !onRequestPermissionFailureWithAskNeverAgain(neverAskPermissions)) {
                onRequestPermissionFailure(deniedPermissions);
            }
        });
    }
}
