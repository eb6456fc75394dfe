/*
 * Shows the progress of game downloads as a foreground notification. It listens to
 * GameDownloaderInteractor while the service exists, registering in onCreate and removing the
 * listener in onDestroy. Progress callbacks are throttled and remapped to a displayed percentage,
 * then handed to coroutines on the main scope. Those coroutines load the icon, compute the speed
 * and post the notification. Success and interception drop the foreground notification. A failure
 * shows a tap-to-retry notification under the same id, 911027, that carries the entity as JSON.
 */
package com.meta.box.function.download

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.GsonUtil
import unnamed.toJson
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadNotificationService : Service() {

    companion object {
        const val FOREGROUND_NOTIFY_ID = 0
    }

    /**
     * Resolved when the service is constructed, so Koin must already be started or construction
     * throws.
     */
    private val downloadManager =
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<GameDownloaderInteractor>()
    private val scope = MainScope()
    /**
     * A child of the scope's job, so scope.cancel() also cancels it. removeForeground cancels only
     * its children, which leaves the scope usable for later downloads.
     */
    private val progressJobs = SupervisorJob(scope.coroutineContext[Job])

    /**
     * Shared between the callback, which reads lastUpdateTime to throttle, and the launched
     * coroutines, which update both fields after each notification.
     */
    private var lastProgress: Float = 0f
    private var lastUpdateTime: Long = 0L

    private val channelId = "downloading"

    private val downloadCallback = object : GameDownloaderInteractor.DownloadListener {
        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, index: Int) {
            if (System.currentTimeMillis() - lastUpdateTime < 1000) {
                // 控制更新频率
                return
            }

            val curProgress = progress * 100
            // Remaps the real percentage piecewise and continuously onto 3.5..99, and anything
            // above 99 shows 100. For example, 0.15 becomes 15, then 3.5 + 15 × 46.5 / 30 = 26.75.
            // A value of 40 becomes 60, and 70 becomes 70 + 20 × 29 / 49 ≈ 81.8.
            val fakeProgress = when {
                curProgress <= 0f -> 3.5f
                curProgress <= 30f -> 3.5f + (curProgress * (50 - 3.5f)) / 30
                curProgress <= 50f -> curProgress + 20
                curProgress <= 99f -> 70 + ((curProgress - 50) * (99 - 70)) / (99 - 50)
                else -> 100f
            }

            // Launched under progressJobs so that success, interception or destroy can cancel a
            // notification that is still pending.
            scope.launch(progressJobs) {
                // Loading the icon can take up to two seconds. lastUpdateTime is refreshed only
                // after that, so the next throttle window starts after this notification is
                // posted.
                val iconBitmap = loadIconBitmap(infoEntity)

                // Speed is in KB/s: the fraction gained times fileSize in bytes, divided by the
                // elapsed seconds, divided by 1024. For example, 0.01 of 102,400,000 bytes over 2
                // s gives 500.0KB/s. The first update, with lastProgress at 0, and any update
                // without a gain show 0.
                val speed = if (lastProgress > 0 && progress > lastProgress) {
                    ((progress - lastProgress) * infoEntity.fileSize)
                        .div(((System.currentTimeMillis() - lastUpdateTime) / 1000f))
                        .div(1024)
                } else {
                    0f
                }
                val speedStr = speed.let {
                    if (it > 1024) {
                        // A zero elapsed time would make the speed infinite. This branch shows it
                        // as 0.0MB/s instead of formatting Infinity.
                        if (it > Float.MAX_VALUE) "0.0MB/s"
                        else String.format("%.1f", it / 1024) + "MB/s"
                    } else {
                        String.format("%.1f", it) + "KB/s"
                    }
                }
                lastProgress = progress
                lastUpdateTime = System.currentTimeMillis()
                val appName = getString(R.string.app_name)

                showProgressNotification(
                    this@DownloadNotificationService,
                    infoEntity.displayName ?: "",
                    iconBitmap,
                    fakeProgress,
                    speedStr,
                    channelId
                )
            }
        }

        // Removes the foreground notification and cancels any progress update still pending, so a
        // late update cannot repost it.
        override fun onSucceed(index: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            Logger2.i("onSucceed")
            removeForeground()
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, reason: Long, index: Int) {
            Logger2.i("onFailed")
            // Launched on the plain scope, not progressJobs, so a later removeForeground does not
            // cancel the failure notice.
            scope.launch {
                val iconBitmap = loadIconBitmap(infoEntity)
                showFailedNotification(infoEntity)
            }
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, index: Int) {
            Logger2.i("onIntercept")
            removeForeground()
        }

        override fun onWaiting(infoEntity: MetaAppInfoEntity, index: Int) {

        }

    }

    override fun onCreate() {
        super.onCreate()
        downloadManager.addDownloadListener(downloadCallback)
    }

    /**
     * Unregisters first so no new callbacks arrive. It then cancels every coroutine and removes
     * the notification.
     */
    override fun onDestroy() {
        Logger2.i("onDestroy")
        downloadManager.removeDownloadListener(downloadCallback)
        scope.cancel()
        removeForeground()
        super.onDestroy()
    }

    /**
     * Uses its own channel and jump action 22. The entity is passed as JSON so MainActivity can
     * retry it.
     */
    private suspend fun showFailedNotification(info: MetaAppInfoEntity) {
        val channel = "serviceDownloading"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            withContext(Dispatchers.IO) {
                createNotificationChannel(channel)
            }
        }
        val resultIntent = Intent(this, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A Service is never an Activity, so NEW_TASK is always added, as starting an activity
        // from outside one requires.
        if ((this as Context) !is Activity) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        resultIntent.putExtra("KEY_JUMP_ACTION", 22)
        resultIntent.putExtra("info", GsonUtil.toJson(info))
        // Request code 0 with FLAG_CANCEL_CURRENT means each failure replaces the previous
        // failure's pending intent.
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val notifyBuilder = NotificationCompat.Builder(this, channel)
            .setContentIntent(resultPendingIntent)
            .setContentTitle(info.displayName)
            .setContentText("下载失败，点击重试")
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.app_ic_launcher)
            .setAutoCancel(true)
        // Any exception from startForeground is swallowed. The call reuses id 911027, so it
        // replaces the progress notification.
        runCatching {
            startForeground(911027, notifyBuilder.build())
        }
    }

    /**
     * Returns a 44dp-square bitmap, or null on any error or after the two-second timeout.
     */
    private suspend fun loadIconBitmap(info: MetaAppInfoEntity): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                Glide.with(this@DownloadNotificationService)
                    .asBitmap()
                    .load(info.iconUrl)
                    .submit(AppHelpers.dpToPx(44), AppHelpers.dpToPx(44))
                    .get(2000, TimeUnit.MILLISECONDS)
            }.getOrNull()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The id doubles as the visible name. Creating a channel that already exists leaves it as it
     * is, so calling this on every update is harmless.
     */
    private fun createNotificationChannel(channel: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /**
     * Cancels pending progress jobs first, so none can post again after the notification is
     * removed. It uses the flag form on API 24+ and the boolean form below that.
     */
    fun removeForeground() {
        progressJobs.cancelChildren()
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    private suspend fun showProgressNotification(
        context: Context,
        title: String,
        iconBitmap: Bitmap?,
        progress: Float,
        speedStr: String,
        channel: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            withContext(Dispatchers.IO) {
                createNotificationChannel(channel)
            }
        }
        Logger2.i("notifyComplete")
        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (context !is Activity) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        resultIntent.putExtra("KEY_JUMP_ACTION", 20)

        // The request code is the current time in seconds, so updates within the same second share
        // and replace one pending intent.
        val resultPendingIntent = PendingIntent.getActivity(
            context, (System.currentTimeMillis() / 1000).toInt(), resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val notifyBuilder = NotificationCompat.Builder(context, channel)
            .setContentIntent(resultPendingIntent)
            .setContentTitle("正在下载 $title")
            .setOngoing(false)
            .setContentText("${progress.toInt()}% $speedStr")
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(iconBitmap)
            .setProgress(100, progress.toInt(), false)
            .setSmallIcon(R.mipmap.app_ic_launcher)
            .setAutoCancel(true)
        runCatching {
            startForeground(911027, notifyBuilder.build())
        }
    }
}
