/*
 * Holds app-level helpers. One checks that a companion package is installed and signed with one
 * expected certificate. Others open the search destination with a fresh SearchAdInfo argument, and
 * build a notification summary for an incoming IM message when the app is not in the foreground.
 * The last retries a suspending action with a pause between tries. isAssistInstalled calls
 * verifyPackageSignature, which loads the package's signatures and passes them to
 * verifyAppSignature to compare each one with a hard-coded certificate string.
 */
package assist.util

import android.app.Application
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R
import com.meta.box.data.model.search.SearchAdInfo
import java.io.Serializable
import kotlinx.coroutines.delay
import app.im.render.MessageRendererRegistry
import logging.Logger2

object AppUtils {

    /** 十六进制字符集 */
    val HEX_DIGITS

            = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8',
        '9', 'A', 'B', 'C', 'D', 'E', 'F'
    )

    /**
     * 判断微端助手是否安装
     */
    fun isAssistInstalled(context: Context): Boolean {
        // Any host app whose package name differs from this literal gets false without a signature
        // check.
        if ("com.meta.box" != context.packageName) {
            return false
        }
        // Returns false both when the package is missing and when no signature matches.
        return verifyPackageSignature(context, "com.meta.box.assist64")
    }

    /**跳转搜索页面*/
    fun navigateToSearch(fragment: Fragment) {
        val gameInfo = SearchAdInfo()
        val bundle = Bundle()
        // The argument's class is checked at runtime to pick the Bundle method. Parcelable wins if
        // the class is both Parcelable and Serializable. If it is neither, the method throws
        // before navigating.
        if (Parcelable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
            bundle.putParcelable("gameInfo", gameInfo as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
                throw UnsupportedOperationException(
                    SearchAdInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("gameInfo", gameInfo as Serializable)
        }
        // findNavController throws if the fragment is not inside a navigation host.
        fragment.findNavController().navigate(R.id.search, bundle, null)
    }

    /**
     * 应用不在前台时，为非聊天室消息获取对应的消息提供者处理消息内容
     */
    fun showMessageNotification(app: Application, message: Message) {
        // Starts false, so any path that cannot confirm the app is visible treats the message as
        // arriving in the background.
        var isForeground = false
        // Below API 23 the state comes from the running process list; from API 23 on, it comes
        // from the top task.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procList = am.runningAppProcesses
            var isBackground = false
            // Name matching uses contains, so extra processes of the package match too. Example:
            // if the main process has importance 100, isBackground becomes false and the loop
            // stops; if every match is 400, it ends true; if nothing matches, it stays false.
            for (appProcess in procList) {
                if (!appProcess.processName.contains(app.packageName)) {
                    continue
                }
                val importance = appProcess.importance
                // 300：服务进程，跳过
                if (importance == 300) {
                    continue
                }
                // 400：后台进程
                if (importance != 400) {
                    isBackground = false
                    break
                }
                isBackground = true
            }
            // Not being in the background is not enough on its own: the screen must also be on and
            // unlocked.
            if (!isBackground) {
                val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isInteractive) { // 判断屏幕是否点亮
                    val keyguardManager = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    isForeground = !keyguardManager.isKeyguardLocked // 判断是否锁屏
                }
            }
        } else {
            val packageName = app.packageName
            val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE)
            if (activityManager != null) {
                // Only the most recent task is requested, because only its top activity decides
                // the result.
                val runningTaskInfos = (activityManager as ActivityManager).getRunningTasks(1)
                if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                    val topActivity = runningTaskInfos[0].topActivity
                    // Counts as foreground only when that top activity belongs to this app's own
                    // package.
                    if (topActivity != null && !TextUtils.isEmpty(packageName) && packageName == topActivity.packageName) {
                        val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
                        if (powerManager.isInteractive) { // 判断屏幕是否点亮
                            val keyguardManager = app
                                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            isForeground = !keyguardManager.isKeyguardLocked // 判断是否锁屏
                        }
                    }
                }
            }
        }

        Logger2.shared.log("MessageNotificationManager isInBackground: %s", !isForeground)
        // Chatroom messages never reach a provider; other conversation types do so only when the
        // app is not in the foreground.
        if (Conversation.ConversationType.CHATROOM != message.conversationType
            && !isForeground) {
            // 获取会话类型
            val conversationType = message.conversationType

            // 得到消息的类，以通过提供者的方式处理消息内容
            val messageName = message.content::class.java
            // 获取消息模板
            val templates = MessageRendererRegistry.getInstance()
            // 获取对应消息的提供者
            val messageProvider = templates.getProvider(messageName)
            // The provider is found by the content's runtime class; if there is none, nothing
            // happens and nothing is logged.
            if (messageProvider != null) {
                messageProvider.getSummary(app, message.content)
                Logger2.shared.i("RongNotificationManager onReceiveMessageFromApp. conversationType:$conversationType")
                Logger2.shared.d("RongNotificationManager onReceiveMessageFromApp Content is null. Return directly.")
            }
        }
    }

    /**
     * 校验指定包的签名是否匹配
     */
    fun verifyAppSignature(
        context: Context,
        packageName: String,
        signatures: Array<out Signature?>
    ): Boolean {
        // Null entries are skipped, and the first signature whose hex string matches returns true.
        // Every signature that does not match is logged with both package names. An empty array
        // returns false.
        for (signature in signatures) {
            if (signature == null) {
                continue
            }
            val signatureString = signature.toCharsString()

            if (signatureString == "308202e9308201d1a003020102020417ae5fe2300d06092a864886f70d01010b050030253110300e060355040b13074d6574614170703111300f060355040313084d6178205a686f75301e170d3137313133303038323633325a170d3432313132343038323633325a30253110300e060355040b13074d6574614170703111300f060355040313084d6178205a686f7530820122300d06092a864886f70d01010105000382010f003082010a02820101008e484fa9e7e82cff82182567423dfcef9e6cba53c0a6fdf3024b18ceace2e8bb5ab31330ace62886d2deddac82f93e4a5330d097ea625404bba5f290400edd6fe1aa66b18c9ad0297259dea14868e5a65f071266d317df213f6015427f0510cb498f8474c71863aee8a324b2fc338beb723a3a554bdb98802c6c95803039b3ab8a40fdb1a0a376768d5266a165cc3a7050c4fe23a5a71b5b903546e0b74b9d1949ca79b4db9f68a67e762ca84c0f31e25a2aa37ead5a2bd8187402bbb52a5b37d2bbbcddf56708cbec208e5f1fb2ec69057fa525f6ead354fb26c271697a3d189d97ccabf129df829dc94e4d9089de1f57898df2ea33d2d1c4cd4438c17db02d0203010001a321301f301d0603551d0e0416041411c54e9cf55309c7f09be0ec71ad1a66057da0d2300d06092a864886f70d01010b050003820101007b05dbad49e3f39d2112ea39f31a0372cb5847d67059ee9af7cb6dfd09f3a48999925cb1cc0be8d37b7e097c17ed8a711ee91947458ee0ca233e028b16357a894d80848fe530b7c4ca00d70a3daca9f440d2e2bb54b043db8670bc32c38b9cd77abc9c5ade4719c286ab378534ac795345d0def65f24f248f65eb97e925a11f883e901dcae66256fe0b567644a99b21125ea09e7b171b9665c399bc342ccdc0e221dfa27d5c51186697650c36c2ef4751b167bfb5dd4ddcac6d23309c5de6a7a679d04c8ff5e0553bb9664fa6e8916e3a56df0230e98cf0f4921dbf5abe022c45f5c0bbd7312635fca848a58f7f2a22e6e1809a98e012e8788282d32158cff41") {
                return true
            }

            Logger2.shared.log(
                "validateAppSignature context.packageName:${context.packageName}, packageName:$packageName, signatureString:$signatureString"
            )
        }
        return false
    }


    fun verifyPackageSignature(context: Context, packageName: String): Boolean {
        try {
            // Any Throwable, including a missing package, is printed and turned into false.
            val pi = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES) ?: return false
            return verifyAppSignature(context, packageName, pi.signatures)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /** 按最大次数重试执行动作，每次失败后延迟 */
    suspend fun retryWithDelay(
        maxRetries: Int,   // 最大尝试次数
        delayMillis: Long, // 每次失败后的延迟时间（毫秒）
        action: suspend () -> Boolean // 需要执行的动作
    ): Boolean {
        // 如果 maxRetries 小于等于 1，直接执行动作并返回结果
        if (maxRetries <= 1) return action()

        // 循环尝试执行动作
        repeat(maxRetries) {
            // Each failure is followed by a wait, including the last one. So maxRetries 3 with
            // delayMillis 500 makes up to three calls and waits 1500 ms in total before returning
            // false. A maxRetries of 0 or less still calls the action once.
            if (action()) return true // 如果动作执行成功，直接返回 true
            // 如果動作執行失敗，等待指定的延遲時間
            if (delayMillis > 0) delay(delayMillis)
        }

        // 如果動作在指定的尝试次数内都失败了，返回 false
        return false
    }
}
