/*
 * Posts download notifications on the "webDownload" channel and handles taps on finished ones.
 * Notifications without a package all use id 1, so each progress update replaces the last one. A
 * notification with a package, path and md5 carries a broadcast with those extras.
 * NotifyClickBroadcast then launches the app if it is installed, or installs the checked apk and
 * waits for it to appear before launching it. notifyId gives each such notification its own id and
 * PendingIntent request code; it starts at 2, so it never uses the progress notification's id 1.
 */
package app.util6

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import app.download2.SimpleDownloader
import com.meta.box.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.launch
import logging.Logger2
import java.io.File

object NotificationUtils {
    private var notifyId = 2

    /**
     * 显示下载通知，带有包信息时点击会发送广播
     */
    fun showNotification(
        context: Context, title: String,
        content: String, largeIcon: Bitmap?, total: Int, progress: Int,
        pkg: String? = null, path: String? = null, md5: String? = null,
        adId: String? = null
    ) {
        // 只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not fail, so this runs on every call.
            val notificationChannel =
                NotificationChannel(
                    "webDownload", "webDownload",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            val notificationManager = context.getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }

        // 获取NotificationManger实例
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, "webDownload")
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(largeIcon)
            .setSmallIcon(R.mipmap.app_ic_launcher)
            .setAutoCancel(true)
        // With no package this is the progress path. The bar appears only when total and progress
        // are both nonzero, so total 100 with progress 0 shows plain text.
        if (pkg.isNullOrEmpty()) {
            if (total != 0 && progress != 0) {
                builder.setProgress(total, progress, false)
            }
            manager.notify(
                1,
                builder.build()
            )
        } else {
            // With a package but a missing path or md5, nothing is posted and the id-1
            // notification is left as it is.
            if (!path.isNullOrEmpty() && !md5.isNullOrEmpty()) {
                val intent = Intent(NOTIFY_CLICK_ACTION).apply {
                    putExtra("pkg", pkg)
                    putExtra("path", path)
                    putExtra("md5", md5)
                    putExtra("adId", adId)
                }
                // Using notifyId as the request code keeps each package's PendingIntent distinct;
                // FLAG_CANCEL_CURRENT replaces any intent already registered under the same code.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, notifyId, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                builder.setContentIntent(pendingIntent)
                // Removes the progress notification before the finished one is posted in its
                // place.
                manager.cancel(1)
                manager.notify(
                    notifyId,
                    builder.build()
                )
                ++notifyId
            }
        }
    }

    const val NOTIFY_CLICK_ACTION = "notify_click_action"

    object NotifyClickBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            // A missing pkg, path or md5 ends handling; adId falls back to an empty string.
            val pkg = intent.getStringExtra("pkg") ?: return
            val path = intent.getStringExtra("path") ?: return
            val md5 = intent.getStringExtra("md5") ?: return
            val adId = intent.getStringExtra("adId") ?: ""
            val apk = File(path)
            Logger2.i("收到了 $pkg $path $md5")
            // Each broadcast starts a new main-thread coroutine, and watchAppInstall is launched
            // as a child of it.
            MainScope().launch {
                val isAlreadyInstalled = try {
                    if (pkg.isNullOrEmpty()) {
                        false
                    } else {
                        // getApplicationInfo throws when the package is not installed; runCatching
                        // turns that into null, which counts as not installed.
                        val applicationInfo = runCatching {
                            context.packageManager.getApplicationInfo(pkg, 0)
                        }.getOrNull()
                        applicationInfo != null
                    }
                } catch (e: Exception) {
                    false
                }
                if (isAlreadyInstalled) {
                    AppLaunchUtil.launchApp(context, pkg)
                } else {
                    // Installs only when SimpleDownloader.isDownloaded accepts the file for md5;
                    // otherwise the tap does nothing.
                    if (SimpleDownloader.isDownloaded(apk, md5)) {
                        PackageUtil2.installApk(context, apk, null, null)
                        watchAppInstall(this, context, pkg, adId)
                    }
                }
            }
        }
    }

    /**
     * 现在就两个用法:
     * 传progress和total画进度条
     * 传标题和内容不带进度条
     */
    fun notify(
        context: Context, title: String,
        content: String, largeIcon: Bitmap?, total: Int, progress: Int
    ) {
        // Passes no package, so this always takes the id-1 branch of showNotification.
        showNotification(
            context, title, content,
            largeIcon, total, progress
        )
    }

    /**
     * After the ad's apk was handed to the installer: waits (up to two minutes, checking every
     * half second) for [pkg] to be installed, then launches it, as
     * PackageUtil2.launchAppWhenReady does for a lifecycle scope; [adId] names the
     * ad in the log.
     */
    private fun watchAppInstall(scope: CoroutineScope, context: Context, pkg: String?, adId: String) {
        if (pkg.isNullOrEmpty()) return
        scope.launch {
            // The limit is 120000 ms. If the package never appears, the block is cancelled with no
            // log and no launch.
            withTimeoutOrNull(2 * 60 * 1000L) {
                while (!PackageUtil2.isPackageInstalled(context, pkg)) {
                    delay(500)
                }
                Logger2.i("ad $adId installed: $pkg")
                AppLaunchUtil.launchApp(context, pkg)
            }
        }
    }
}
