/*
 * Asks for runtime permissions and opens the app details screen through a headless Fragment added
 * to the activity, since permission and activity results are delivered to that Fragment. request
 * checks which permissions are already granted and asks only for the rest, and the fragment turns
 * the system result into denied and never-ask lists for a ResultListener. toAppDetail opens system
 * settings and, on return, reports whether one permission is now granted. Both flows keep their
 * callback in fields of the one shared fragment.
 */
package cn.aj.library.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：通过一个不可见的Fragment发起申请并接收结果
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    /**
     * Request codes that tell the two kinds of result apart in the fragment.
     */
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

    /**
     * 申请尚未授予的权限，都已授予时直接回调
     */
    void request(String[] permissions, ResultListener listener) {
        List<String> denied = new ArrayList<>();
        // Each permission is checked separately, so a name repeated in the array is added to
        // denied, and requested, once per occurrence.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // Everything is already granted, so the listener is called synchronously with the same
            // empty list for both arguments, and no fragment is created.
            listener.onResult(denied, denied);
            return;
        }
        PermissionFragment fragment = getFragment();
        // There is one listener slot: a second request made before the first result arrives
        // replaces the first listener, which then never hears back.
        fragment.mListener = listener;
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /**
     * 打开应用详情页让用户手动授权，返回后回调该权限是否已授予
     */
    public void toAppDetail(String permission, Consumer<Boolean> consumer) {
        // The fragment is reused, so a settings visit and a permission request share one instance.
        PermissionFragment fragment = getFragment();
        fragment.mDetailPermission = permission;
        fragment.mDetailConsumer = consumer;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        fragment.startActivityForResult(intent, REQUEST_APP_DETAIL);
    }

    private PermissionFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so
            // requestPermissions or startActivityForResult can run on it at once, and it does not
            // throw if the activity state was already saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static class PermissionFragment extends Fragment {

        private ResultListener mListener;

        private String mDetailPermission;

        private Consumer<Boolean> mDetailConsumer;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // Other request codes are ignored, and so are results with no pending listener, for
            // example after the fragment was recreated with empty fields.
            if (requestCode != REQUEST_PERMISSIONS || mListener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // After a denial, shouldShowRequestPermissionRationale is false when the
                    // system will no longer show the dialog, so such a permission appears in both
                    // lists.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk.add(permissions[i]);
                    }
                }
            }
            ResultListener listener = mListener;
            // The field is cleared before the call, so a listener that starts a new request can
            // set its own listener without it being wiped.
            mListener = null;
            listener.onResult(denied, neverAsk);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode != REQUEST_APP_DETAIL || mDetailConsumer == null) {
                return;
            }
            Consumer<Boolean> consumer = mDetailConsumer;
            mDetailConsumer = null;
            // The result code is ignored and the permission is checked again, since the user may
            // or may not have changed it in settings.
            consumer.accept(ContextCompat.checkSelfPermission(requireContext(), mDetailPermission)
                    == PackageManager.PERMISSION_GRANTED);
        }
    }
}
