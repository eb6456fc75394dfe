// Stand-in for the virtual-core engine's activity-stage recorder (core.client), which the engine
// uses to record the activities of a game it runs. Without the engine there is nothing to record:
// every call does nothing.
package core.client;

import android.app.Activity;
import android.app.Application;

public final class ActivityStageRecorder {
    static final ActivityStageRecorder INSTANCE = new ActivityStageRecorder();

    public void attach(Application application) {
    }

    public void initialize(Application application) {
    }

    public void start() {
    }

    public void recordActivity(Activity activity) {
    }

    public void flush() {
    }

    public void lowMemory(Application application) {
    }
}
