/*
 * Runs once the share info for a chosen platform has been fetched; it hides the dialog's loading
 * view and stops there if the info is null. WeChat and QQ launch their callback activity with
 * title, subtitle, icon, jump url, game id and package name as extras. The community entry opens
 * the post editor and dismisses the dialog, and Link copies the jump url to the clipboard.
 * PhotoAlbum draws a QR code into the save-image layout and saves a snapshot of it. WeChat, Link
 * and PhotoAlbum report their outcome through dialog.reportResult, while QQ stores a pending share
 * on the dialog, and other platforms do nothing.
 */
package app.mgs.input

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.lifecycle5.MetaVerseLoader
import app.navigation.CommunityNav
import app.share.ShareUtils
import app.util.dpToPx
import app.util6.QrCodeGenerator
import app.util6.SaveBitmapTask
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.mgs.invite.QQShareCallbackActivity
import com.meta.box.ui.mgs.invite.WXShareCallbackActivity
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 按平台执行分享的回调
 *
 * @param dialog                Dialog 引用
 * @param platformInfo          平台信息
 */
class ShareByPlatformAction(
    private val dialog: ShareUgcPublishDialog,
    private val platformInfo: SharePlatformInfo,
) : (GameDetailShareInfo?) -> Unit {

    /**
     * invoke
     *
     * @param gameDetailShareInfo   游戏分享 Bean
     */
    override fun invoke(gameDetailShareInfo: GameDetailShareInfo?) {
        // Hidden before the null check, so a failed fetch does not leave the loading view on
        // screen.
        dialog.binding.loadingView.hide()
        gameDetailShareInfo ?: return
        // Only the WeChat and QQ branches use this content; Link and PhotoAlbum read the jump url
        // straight from the info.
        val shareContent = ShareUtils.buildSybeNoContent(gameDetailShareInfo)
        when (platformInfo.platform) {
            SharePlatformType.WeChat -> {
                val title = shareContent.title
                val subtitle = shareContent.desc
                val iconUrl = shareContent.iconUrl
                val jumpUrl = shareContent.jumpUrl
                val gameId = MetaVerseLoader.getLocalLoader().getGameId()
                val packageName = dialog.detail.packageName
                val intent = Intent(dialog.activity, WXShareCallbackActivity::class.java)
                    .putExtra("share_title", title)
                    .putExtra("share_subtitle", subtitle)
                    .putExtra("share_icon", iconUrl)
                    .putExtra("share_jump_url", jumpUrl)
                    .putExtra("is_share_friend", true)
                    .putExtra("is_mw_game", true)
                    .putExtra("share_game_id", gameId)
                    .putExtra("share_game_package_name", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.activity.startActivity(intent)
                // WeChat is reported as a success as soon as the activity is started, not after
                // the share itself completes.
                dialog.reportResult(ShareResult.Success(platformInfo.platform, gameDetailShareInfo))
            }

            SharePlatformType.QQ -> {
                val title = shareContent.title
                val subtitle = shareContent.desc
                val iconUrl = shareContent.iconUrl
                val jumpUrl = shareContent.jumpUrl
                val gameId = MetaVerseLoader.getLocalLoader().getGameId()
                val packageName = dialog.detail.packageName
                val intent = Intent(dialog.activity, QQShareCallbackActivity::class.java)
                    .putExtra("share_title", title)
                    .putExtra("share_subtitle", subtitle)
                    .putExtra("share_icon", iconUrl)
                    .putExtra("share_jump_url", jumpUrl)
                    .putExtra("is_share_friend", true)
                    .putExtra("is_mw_game", true)
                    .putExtra("share_game_id", gameId)
                    .putExtra("share_game_package_name", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.activity.startActivity(intent)
                // Instead of reporting a result, QQ keeps the platform and info in
                // dialog.pendingShare.
                dialog.pendingShare = Pair(platformInfo, gameDetailShareInfo)
            }

            SharePlatformType.PrireNix -> {
                // Space group and content ids switch between two fixed pairs, depending on whether
                // the editor helper reports the online environment.
                CommunityNav.startPostActivity(
                    activity = dialog.activity,
                    spaceId = dialog.gameId,
                    spaceGroupId = if (EditorGameInteractHelper.isOnlineEnv()) "7b1c36a74dc74b73a970e76dc623e941" else "1591769451529b6653f19e7b546b8b45",
                    spaceContentId = if (EditorGameInteractHelper.isOnlineEnv()) "10225" else "30",
                    extensionMessage = dialog.detail.toUgcGameBean(),
                    null,
                    analyticsSource = "share.ugc.publish",
                    metaShareInfo = gameDetailShareInfo,
                    bizId = 3448,
                )
                // The dialog is dismissed without reporting a result.
                dialog.dismiss()
            }

            SharePlatformType.Link -> {
                // The jump url is copied as plain text with an empty label.
                val jumpUrl = gameDetailShareInfo.jumpUrl
                (dialog.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("", jumpUrl))
                ToastUtil2.showToast(dialog.activity.getString(R.string.copy_success))
                dialog.reportResult(ShareResult.Success(platformInfo.platform, gameDetailShareInfo))
            }

            SharePlatformType.PhotoAlbum -> {
                // The QR code is a 64dp square, with its margin set to "0".
                val qrCodeImgWidth = dpToPx(64f).toInt()
                // The QR bitmap is placed in the save-image layout before the snapshot below is
                // taken, so the saved picture includes it.
                dialog.binding.ivQrCodeSaveImage.setImageBitmap(
                    QrCodeGenerator().apply {
                        content = gameDetailShareInfo.jumpUrl
                        width = qrCodeImgWidth
                        height = qrCodeImgWidth
                        margin = "0"
                    }.generateQrBitmap()
                )
                // Launched on a fresh MainScope that is not tied to the dialog's lifecycle.
                MainScope().launch {
                    val bmp = BitmapUtil.get8888Bitmap(dialog.binding.clSaveImage)
                    // 保存在 IO 线程执行，返回是否保存成功
                    val success = SaveBitmapTask.saveBitmapToGallery(dialog.context, bmp)
                    // Success shows save_ok and reports Success; failure shows save_fail and
                    // reports Failed carrying that same message.
                    val result = run {
                        if (success) {
                            ToastUtil2.showToast(dialog.activity.getString(R.string.save_ok))
                            ShareResult.Success(platformInfo.platform, gameDetailShareInfo)
                        } else {
                            val failedMsg = dialog.activity.getString(R.string.save_fail)
                            ToastUtil2.showToast(failedMsg)
                            ShareResult.Failed(platformInfo.platform, gameDetailShareInfo, failedMsg)
                        }
                    }
                    dialog.reportResult(result)
                }
            }

            else -> Unit
        }
    }
}
