/*
 * Static wrappers that look up the NotificationManager system service from a Service, returning it
 * as a plain Object, and read the native heap memory stat.
 */
package app.lifecycle;

import android.app.NotificationManager;
import android.app.Service;
import android.os.Debug;

public final class NotificationServiceHelper {
    public static Object getNotificationManager(Service svc) {
        return svc.getSystemService(NotificationManager.class);
    }

    public static String getNativeHeap(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.native-heap");
    }
}
