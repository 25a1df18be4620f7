/*
 * Tracks live activities and a process-wide launcher flag through one shared instance. init
 * registers lifecycle callbacks on the Application that add each activity when it is created and
 * remove it when it is destroyed, so only activities created after init are tracked. The list is
 * guarded by its own monitor because finishAllActivity may run while those callbacks change it.
 */
package cn.aj.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理：记录Activity栈以及启动页是否已经启动过
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private boolean mLauncher;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    /**
     * Each call registers another callback, so calling init twice adds every activity twice; call
     * it once, early in Application.onCreate.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (mActivities) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivities) {
                    mActivities.remove(activity);
                }
            }
        });
    }

    /**
     * 启动页是否已经在本进程中启动过
     */
    public boolean hasLauncher() {
        return mLauncher;
    }

    public void setLauncher(boolean launcher) {
        mLauncher = launcher;
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        List<Activity> list;
        synchronized (mActivities) {
            // The list is copied under the lock and finished outside it, because finish later
            // triggers onActivityDestroyed, which removes entries from mActivities while the loop
            // would still be iterating it.
            list = new ArrayList<>(mActivities);
        }
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
