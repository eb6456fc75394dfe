/*
 * Process-wide holder for a weak reference to an Activity, created when the nested singleton is
 * first reached and set by GroMoreSplashAd.show.
 */
package adapter.gromore;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有当前 Activity 的弱引用
 */
public final class ActivityHolder {
    
    public static final class ActivityHolderSingleton {
        @SuppressLint("StaticFieldLeak")
        public static final ActivityHolder INSTANCE = new ActivityHolder();
    }
    
    public WeakReference<Activity> activityRef;
}
