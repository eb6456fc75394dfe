// Stand-in for the carrier one-key login SDK's device checks (not served by any registry): by default there is
// no SIM or carrier network, so one-key login is not available; a test may put a SIM in. Tasks run on one thread.
package utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceIdUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The SIM's carrier ("CMCC", "CUCC", "CTCC"), its number as the carrier masks it for the login page and the login
     * token the carrier gives once the user agrees; null (the default): no SIM. Tests may set them.
     */
    public static volatile String carrier;
    public static volatile String maskedNumber;
    public static volatile String token;

    private DeviceIdUtils() {
    }

    /** Whether the carrier one-key login can run on this device: only with a SIM. */
    public static boolean canLogin(Context context) {
        return carrier != null;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
