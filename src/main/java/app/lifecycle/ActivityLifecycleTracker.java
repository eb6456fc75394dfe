/*
 * Keeps the shared ActivityStack's activity list and foreground flag current from Android
 * lifecycle callbacks. Creation puts an activity at the front of the list and destruction removes
 * it. Starts and stops move a counter, and the foreground flag changes only when that counter
 * crosses between zero and one outside a configuration change.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final ActivityStack stack;
    /**
     * Activities started but not yet stopped; 0 means none is visible.
     */
    public int startedCount;
    /**
     * Set at each stop and read at the next start, so a restart after a configuration change
     * leaves the flag as it was.
     */
    public boolean changingConfigurations;

    public ActivityLifecycleTracker() {
        stack = ActivityStack.instance;
        startedCount = 0;
        changingConfigurations = false;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        stack.activities.remove(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop caused by a configuration change does not send the app to the background
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedCount == 0 && !changingConfigurations) {
            stack.foreground = false;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.activities.addFirst(activity);
        // Keep at most 100 activities, dropping the oldest
        if (stack.activities.size() > 100) {
            stack.activities.removeLast();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: going from 0 to 1 sets foreground; a second start makes the count 2 and changes
        // nothing.
        if (++startedCount == 1 && !changingConfigurations) {
            stack.foreground = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityPaused(Activity activity) {}
}
