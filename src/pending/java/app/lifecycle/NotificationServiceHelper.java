package app.lifecycle;

import android.app.NotificationManager;
import android.os.Debug;

import com.meta.box.function.download.DownloadNotificationService;

public final class NotificationServiceHelper {
    /**
     * Both methods use API 23 platform calls; call them only on API 23 or later.
     */
    public static Object getNotificationManager(DownloadNotificationService svc) {
        return svc.getSystemService(NotificationManager.class);
    }

    public static String getNativeHeap(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.native-heap");
    }
}
