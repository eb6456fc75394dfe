/*
 * Posts and updates the SDK's notifications, keyed by a caller-supplied string id that also serves
 * as the title. Each id gets one cached NotificationCompat.Builder and one numeric notification id
 * drawn from an AtomicInteger, so repeat calls update the same notification instead of adding new
 * ones. showDownloadingNotification and showIntentNotification fill the builder and then call
 * showNotification, which recreates the channel named after the host package and posts the build.
 * cancelNotification removes the notification but keeps both map entries, so a later show for that
 * id reuses its number.
 */
package com.meta.android.bobtail.manager.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.IntentUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationAgent {

    private static final String TAG = NotificationAgent.class.getSimpleName();

    private static final String CHANNEL_NAME = "BOBTAIL_CHANNEL";
    /**
     * Builders and numeric ids are stored per string id, and showNotification posts nothing until
     * both exist.
     */
    private final Map<String, NotificationCompat.Builder> builderMap = new HashMap<>();
    private final Map<String, Integer> notificationIdMap = new HashMap<>();
    /**
     * The first id handed out is 1, because incrementAndGet runs before the value is used.
     */
    private final AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * Resolved when the singleton is built, so AdSdkConfigHolder must already hold a context
     * before the first getInstance call.
     */
    private final NotificationManager notificationManager =
            (NotificationManager) AdSdkConfigHolder.getInstance().getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

    private NotificationAgent() {
    }

    public static class SingletonHolder {
        private static final NotificationAgent INSTANCE = new NotificationAgent();

        private SingletonHolder() {
        }
    }

    public static NotificationAgent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(AdSdkConfigHolder.getInstance().getContext());
        return manager.areNotificationsEnabled();
    }

    private void setNotificationChannel(boolean vibration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the host package name, matching the builders below. The channel is
            // created again on every post with the current vibration choice.
            NotificationChannel notificationChannel = new NotificationChannel(AdSdkConfigHolder.getInstance().getPackageName(), CHANNEL_NAME,  NotificationManager.IMPORTANCE_MAX);
            notificationChannel.enableVibration(vibration);
            if(vibration){
                // The pattern reads as wait 0 ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000});
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void showDownloadingNotification(String id, long soFar, long total, boolean finish,
                                                   String localFilePath) {
        // Whether notifications are enabled is only logged; the notification is posted either way.
        BobtailLog.getInstance().d(TAG, "showNotification", isNotificationEnabled());
        NotificationCompat.Builder builder = builderMap.get(id);
        if (builder == null) {
            builder = createDownloadingNotificationBuilder(id, soFar, total, finish, localFilePath);
            int notificationId = atomicInteger.incrementAndGet();
            notificationIdMap.put(id, notificationId);
        } else {
            updateDownloadingContent(builder, soFar, total, finish, localFilePath);
        }
        builderMap.put(id, builder);
        // Vibration is requested only for a finished download that has a file path.
        showNotification(id, finish && !TextUtils.isEmpty(localFilePath));
    }

    private NotificationCompat.Builder createDownloadingNotificationBuilder(String id, long soFar, long total,
                                                                                   boolean finish, String localFilePath) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AdSdkConfigHolder.getInstance().getContext(), AdSdkConfigHolder.getInstance().getPackageName());
        builder.setContentTitle(id);
        builder.setSmallIcon(R.drawable.bobtail_logo);
        builder.setOngoing(true);
        updateDownloadingContent(builder, soFar, total, finish, localFilePath);
        return builder;
    }

    private void updateDownloadingContent(NotificationCompat.Builder builder, long soFar, long total, boolean finish,
                                                 String localFilePath) {
        if (finish) {
            // An empty path on finish means the download failed, and setProgress(0, 0, false)
            // removes the bar.
            if (TextUtils.isEmpty(localFilePath)) {
                builder.setContentText(AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.bobtail_download_fail_notice));
                builder.setProgress(0, 0, false);
                builder.setDefaults(8);
                builder.setVibrate(new long[]{0});
            } else {
                builder.setContentText(AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.bobtail_install_notice));
                builder.setProgress(100, 100, false);
                // The content intent is built by IntentUtil from the local file path.
                builder.setContentIntent(IntentUtil.createInstallPendingIntent(localFilePath));
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                builder.setVibrate(new long[]{0, 1000, 1000, 1000});
            }
            // Both finish cases stop being ongoing and clear themselves when tapped.
            builder.setOngoing(false).setAutoCancel(true);
        } else {
            // A zero total shows the start text and skips the division below.
            if (total == 0) {
                builder.setContentText(AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.bobtail_download_start_notice));
            } else {
                // For soFar 512 and total 2048, the text is 25.00% and progress is 25. The percent
                // uses the default locale, so the decimal separator can be a comma. The bar value
                // is truncated long division, so 1023 of 2048 gives 49.
                String pct = String.format(Locale.getDefault(), "%.2f", (soFar * 100f) / total) + "%";
                builder.setContentText(AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.bobtail_downloading_notice, pct));
                int progress = (int) (100 * soFar / total);
                builder.setProgress(100, progress, false);
            }
            builder.setDefaults(8);
            builder.setVibrate(new long[]{0});
        }
    }

    public void cancelNotification(String id) {
        Integer notificationId = notificationIdMap.get(id);
        // Unknown ids are ignored.
        if (notificationId == null || notificationId <= 0) {
            return;
        }
        notificationManager.cancel(notificationId);
    }

    public void showIntentNotification(String id, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = builderMap.get(id);
        // An existing builder, such as one left by a download notification, is reused, so fields
        // not overwritten here, like its progress bar, carry over.
        if (builder == null) {
            builder = new NotificationCompat.Builder(AdSdkConfigHolder.getInstance().getContext(), AdSdkConfigHolder.getInstance().getPackageName());
            int notificationId = atomicInteger.incrementAndGet();
            notificationIdMap.put(id, notificationId);
        }
        // Posted as a call-category, high-priority notification with a full-screen intent, and
        // always with vibration.
        builder.setSmallIcon(R.drawable.bobtail_logo).setContentTitle(id)
                .setContentText(AdSdkConfigHolder.getInstance().getContext().getText(R.string.bobtail_install_notice))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(false).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setVibrate(new long[]{0, 1000, 1000, 1000})
                .setFullScreenIntent(pendingIntent, true);
        builderMap.put(id, builder);
        showNotification(id, true);
    }

    public void showNotification(String id, boolean vibration) {
        Integer notificationId = notificationIdMap.get(id);
        NotificationCompat.Builder builder = builderMap.get(id);
        // Returns silently when the id was never set up by one of the show methods.
        if (notificationId == null || notificationId <= 0 || builder == null) {
            return;
        }
        setNotificationChannel(vibration);
        notificationManager.notify(notificationId, builder.build());
    }

}
