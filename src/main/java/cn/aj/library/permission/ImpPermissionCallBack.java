package cn.aj.library.permission;

import java.util.List;

/**
 * 通过{@link RxPermissions}申请权限并把结果分发到{@link PermissionCallBack}的各个方法
 */
public abstract class ImpPermissionCallBack implements PermissionCallBack {

    private final RxPermissions rxPermissions;

    public ImpPermissionCallBack(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    public void checkPermissions(String... permissions) {
        if (rxPermissions == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> denied = rxPermissions.getDeniedPermissions(permissions);
        if (denied.isEmpty()) {
            onRequestPermissionSuccess();
            return;
        }
        List<String> rationale = rxPermissions.getRationalePermissions(denied);
        if (!rationale.isEmpty() && showRequestPermissionTips(rationale)) {
            return;
        }
        rxPermissions.request(denied.toArray(new String[0]), new RxPermissions.ResultListener() {
            @Override
            public void onResult(List<String> deniedPermissions, List<String> neverAskPermissions) {
                if (deniedPermissions.isEmpty()) {
                    onRequestPermissionSuccess();
                } else if (!neverAskPermissions.isEmpty()) {
                    if (!onRequestPermissionFailureWithAskNeverAgain(neverAskPermissions)) {
                        onRequestPermissionFailure(deniedPermissions);
                    }
                } else {
                    onRequestPermissionFailure(deniedPermissions);
                }
            }
        });
    }
}
