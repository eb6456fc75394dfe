/*
 * Accumulates a loading duration in static fields. On finish it logs the total, reports it with a
 * success flag as a tracking event, and resets both fields for the next load.
 */
package app.editor2;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

import com.meta.pandora.data.entity.Event;

import kotlin.Pair;
import timber.log.Timber;

public final class LoadTimer {
    public static long startTime;
    public static long totalLoadTime;

    public static void finish(boolean success) {
        if (startTime != 0) {
            // Adds time only when a start was recorded. For example, start 1000, now 4000 and 500
            // already accumulated gives 3500.
            totalLoadTime = (System.currentTimeMillis() - startTime) + totalLoadTime;
        }
        StringBuilder sb = new StringBuilder("加载完成 end : ");
        sb.append(totalLoadTime);
        sb.append("  success: ");
        sb.append(success);
        Timber.i(sb.toString());
        EventTracker tracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_LOADING_RESULT;
        Long loadTime = Long.valueOf(totalLoadTime);
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("loading_time", loadTime);
        pairs[1] = new Pair<>("result", success ? "1" : "2");
        tracker.getClass();
        EventTracker.trackWithPairs(event, pairs);
        startTime = 0L;
        totalLoadTime = 0L;
    }
}
