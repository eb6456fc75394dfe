/*
 * Handles the friend picked in the share dialog. With a sender and receiver id, it sends a game
 * card and lets a MetaFriendShareListener report the result back to the dialog. If either id is
 * blank, it reports a cancel at once. The card type depends on where the share started: a regular
 * game card for game detail, a UGC card otherwise.
 */
package app.share

import app.chat.helper.GameCardMessageSender
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import timber.log.Timber

// Meta好友分享目标处理回调handler
class ShareTargetHandler(
    private val shareInfo: GameDetailShareInfo,
    private val platformInfo: SharePlatformInfo,
    private val dialog: GameDetailShareDialogV2,
) : (String?, String?, String?) -> Unit {

    override fun invoke(senderId: String?, receiverId: String?, playerMsg: String?) {
        // The three values fill the listener's shareSource, title and description slots, which it
        // later uses to open the conversation.
        val callback = MetaFriendShareListener(
            platformInfo,
            shareInfo,
            dialog,
            senderId,
            receiverId,
            playerMsg
        )
        // If either id is null or blank, the share counts as canceled, with an empty share source,
        // and no message is sent.
        if (senderId.isNullOrBlank() || receiverId.isNullOrBlank()) {
            Timber.tag("GameDetailShare")
            Timber.d("shareToMetaFriends onCancel")
            val result = ShareResult.Canceled(platformInfo.platform, shareInfo)
            GameDetailShareDialogV2.onShareResult(dialog, shareInfo, result, "")
            return
        }
        val gameInfo = shareInfo.gameInfo
        // Both cards go to senderId as a private conversation; only the card payload differs.
        if (shareInfo.fromGameDetail()) {
            GameCardMessageSender.sendGameCard(
                senderId,
                Conversation.ConversationType.PRIVATE,
                GameCardMessage.GameCardInfo(
                    gameInfo.id.toString(),
                    gameInfo.displayName,
                    gameInfo.fileSize,
                    gameInfo.appDownCount,
                    gameInfo.iconUrl
                ),
                callback
            )
        } else {
            GameCardMessageSender.sendUgcGameCard(
                senderId,
                Conversation.ConversationType.PRIVATE,
                UgcGameCardMessage.UgcGameInfo(
                    gameInfo.id,
                    gameInfo.gameCode,
                    gameInfo.screenshot,
                    gameInfo.displayName,
                    gameInfo.authorName,
                    gameInfo.popularity,
                    gameInfo.packageName
                ),
                callback
            )
        }

    }
}
