// Stand-in for the carrier one-key login SDK's timeout scheduler holder (not served by any
// registry): the shared executor field the SDK's tasks read and stop.
package utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ThreadPool {
    private ThreadPool() {
    }

    public static ScheduledThreadPoolExecutor executor;
}
