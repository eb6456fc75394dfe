/*
 * Receives the outcome of sending a game card to a friend and reports it to the share dialog as a
 * Failed or Success ShareResult. On success it also opens the chat with that friend after a short
 * delay. Here, shareSource, title and description hold the sender id, receiver id and player
 * message that ShareTargetHandler passes in.
 */
package app.share

import androidx.lifecycle.lifecycleScope
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import app.navigation.FriendNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// 分享到meta好友的回调监听
internal class MetaFriendShareListener(
    private val platformInfo: SharePlatformInfo,
    private val shareInfo: GameDetailShareInfo,
    private val dialog: GameDetailShareDialogV2,
    private val shareSource: String?,
    private val title: String?,
    private val description: String?,
) : ISendTextMessageListener {


    override fun onError(imMessage: Message, code: Int, message: String?) {
        // The reason joins code and message, e.g. code 500 with a null message gives "500
        // Unknown".
        val result = ShareResult.Failed(platformInfo.platform, shareInfo, "$code ${message ?: "Unknown"}")
        // Timber.tag applies only to the next log call, so the tag marks the following line.
        Timber.tag("GameDetailShare")
        Timber.d("shareToMetaFriends onError $imMessage $code $message")
        GameDetailShareDialogV2.onShareResult(dialog, shareInfo, result, shareSource)
    }

    override fun onSuccess(imMessage: Message) {
        Timber.tag("GameDetailShare")
        Timber.d("shareToMetaFriends onSuccess $imMessage ")
        val result = ShareResult.Success(platformInfo.platform, shareInfo)
        GameDetailShareDialogV2.onShareResult(dialog, shareInfo, result, shareSource)
        // Both ids are non-null here because ShareTargetHandler only sends when neither is blank.
        // The 400 ms wait runs first, and the isAdded check skips navigation if the dialog has
        // been detached in the meantime.
        dialog.lifecycleScope.launch {
            delay(400L)
            withContext(Dispatchers.Main) {
                if (dialog.isAdded) {
                    FriendNavigator.navigateToConversation(
                        dialog, shareSource!!, title!!, description,)
                }
            }
        }
    }
}
