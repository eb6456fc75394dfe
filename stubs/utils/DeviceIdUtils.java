// Stand-in for the carrier one-key login SDK's device checks (not served by any registry): there is
// no SIM or carrier network here, so one-key login is never available; tasks run on one thread.
package utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceIdUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private DeviceIdUtils() {
    }

    /** Whether the carrier one-key login can run on this device: never here. */
    public static boolean canLogin(Context context) {
        return false;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
