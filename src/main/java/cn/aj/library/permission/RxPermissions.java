package cn.aj.library.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：通过一个不可见的Fragment发起申请并接收结果
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private static final int REQUEST_PERMISSIONS = 0x1201;

    private static final int REQUEST_APP_DETAIL = 0x1202;

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        this.mActivity = activity;
    }

    interface ResultListener {
        /**
         * @param deniedPermissions   被拒绝的权限
         * @param neverAskPermissions 被拒绝且不再询问的权限
         */
        void onResult(List<String> deniedPermissions, List<String> neverAskPermissions);
    }

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    List<String> getDeniedPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    List<String> getRationalePermissions(List<String> permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    void request(String[] permissions, ResultListener listener) {
        PermissionFragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(permissions, listener);
    }

    /**
     * 打开应用详情页让用户手动授权，返回后回调该权限是否已授予
     */
    public void toAppDetail(String permission, Consumer<Boolean> consumer) {
        PermissionFragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        fragment.toAppDetail(permission, consumer);
    }

    private PermissionFragment getFragment() {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof PermissionFragment) {
            return (PermissionFragment) fragment;
        }
        PermissionFragment permissionFragment = new PermissionFragment();
        fm.beginTransaction().add(permissionFragment, TAG).commitNowAllowingStateLoss();
        return permissionFragment;
    }

    public static class PermissionFragment extends Fragment {

        private ResultListener mListener;

        private String mDetailPermission;

        private Consumer<Boolean> mDetailConsumer;

        void requestPermissions(String[] permissions, ResultListener listener) {
            mListener = listener;
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }

        void toAppDetail(String permission, Consumer<Boolean> consumer) {
            mDetailPermission = permission;
            mDetailConsumer = consumer;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivityForResult(intent, REQUEST_APP_DETAIL);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_PERMISSIONS || mListener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk.add(permissions[i]);
                    }
                }
            }
            ResultListener listener = mListener;
            mListener = null;
            listener.onResult(denied, neverAsk);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_APP_DETAIL || mDetailConsumer == null) {
                return;
            }
            Consumer<Boolean> consumer = mDetailConsumer;
            mDetailConsumer = null;
            boolean granted = mDetailPermission == null || ContextCompat.checkSelfPermission(requireContext(),
                    mDetailPermission) == PackageManager.PERMISSION_GRANTED;
            try {
                consumer.accept(granted);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
