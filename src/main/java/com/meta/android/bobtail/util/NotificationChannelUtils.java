/*
 * Builds the notification channel used for app download notifications, with a fixed id, name and
 * default importance.
 */
package com.meta.android.bobtail.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelUtils {

    public static NotificationChannel createDownloadChannel() {
        // Only constructs a new channel object each call; registering it with NotificationManager
        // does not happen here, and the constructor needs API 26 or later.
        return new NotificationChannel("111111", "channel_appdownloader", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
