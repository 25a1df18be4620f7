/*
 * Attaches a VersionUpdateFragment, with no container view, to an activity's or fragment's
 * FragmentManager and forwards update-tip requests to it. The fragment is looked up or created
 * only on the first showVersionUpdateTips call, then cached for the following ones.
 */
package cn.bramevo.mes2.ui.mine.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.bramevo.mes2.bean.VersionBean;

/**
 * 版本更新帮助类
 */

public class VersionUpdateHelper {

    /**
     * Used as the fragment tag, so a VersionUpdateFragment already held by the manager is found
     * instead of being added twice.
     */
    private String TAG = VersionUpdateHelper.class.getSimpleName();

    @FunctionalInterface
    interface Lazy<V> {
        V get();
    }

    private Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdateHelper(FragmentActivity fragmentActivity) {
        this.mVersionUpdateFragment = getLazySingleton(fragmentActivity.getSupportFragmentManager());
    }

    public VersionUpdateHelper(Fragment fragment) {
        // The child manager keeps the helper fragment scoped to this fragment rather than its
        // activity.
        this.mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }


    private Lazy<VersionUpdateFragment> getLazySingleton(FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {
            private VersionUpdateFragment versionUpdateFragment;

            // Synchronized so that two first calls racing cannot each create and add a fragment.
            @Override
            public synchronized VersionUpdateFragment get() {
                if (this.versionUpdateFragment == null) {
                    this.versionUpdateFragment = getVersionUpdateFragment(fragmentManager);
                }
                return this.versionUpdateFragment;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment mVersionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = (mVersionUpdateFragment == null);
        if (isNewInstance) {
            mVersionUpdateFragment = new VersionUpdateFragment();
            // Commits immediately so a later tag lookup sees it, even after state was saved.
            fragmentManager.beginTransaction().add(mVersionUpdateFragment, TAG).commitNowAllowingStateLoss();
        }
        return mVersionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public boolean showVersionUpdateTips(VersionBean version,boolean alwaysShow) {
        return mVersionUpdateFragment.get().showVersionUpdateTips(version,alwaysShow);
    }

}
