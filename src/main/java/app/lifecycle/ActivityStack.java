/*
 * Holds one shared list of activities, newest first, and a foreground flag, both written by
 * ActivityLifecycleTracker; finishAll finishes each listed activity, then empties the list.
 */
package app.lifecycle;

import android.app.Activity;

import java.util.LinkedList;

public final class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();
    
    public LinkedList<Activity> activities;
    public boolean foreground;

    public ActivityStack() {
        activities = null;
        foreground = false;
    }

    public final void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }
}
