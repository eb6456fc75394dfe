package notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.im.UserInfoCache
import app.im.render.MessageRendererRegistry
import app.util6.ScreenUtils
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R

/**
 * Tells the user of a private message received while the app is not in front: a notification with
 * the sender's name and the message's preview, which opens the app.
 */
object MentionNotifier {
    private const val CHANNEL_ID = "im_message"

    fun showNotification(application: Application, message: Message) {
        if (message.conversationType != Conversation.ConversationType.PRIVATE) return
        if (ScreenUtils.isForegroundUnlocked(application)) return
        val manager = application.getSystemService(NotificationManager::class.java) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val sender = UserInfoCache.getUserInfo(message.targetId) ?: message.content?.userInfo
        val content = message.content
        val summary = content?.let {
            MessageRendererRegistry.getInstance().getProvider(it.javaClass)?.getSummary(application, it)
        } ?: application.getString(R.string.im_unknown_content)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
        val contentIntent = launch?.let {
            PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setContentTitle(sender?.name ?: application.getString(R.string.app_name))
            .setContentText(summary)
            .setWhen(message.sentTime)
            .setSmallIcon(R.mipmap.app_ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // One notification per conversation; a newer message replaces the older one.
        manager.notify(CHANNEL_ID, message.targetId.hashCode(), notification)
    }
}
