package app.groupshare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.SimpleShareInfo
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import share2.ShareUtil

/**
 * Built with the dialog alone it is the shareResults observer (invoke). Built with a kind it is
 * also the platform list's child click listener: kind 3 starts the share for the tapped platform.
 */
class ShareClickHandler(
    val dialog: GroupPairShareDialog,
    private val kind: Int = -1
) : Function1<DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>, Unit>, OnItemChildClickListener {
    /**
     * Kind 3, the share platform list of GroupPairShareDialog. The game circle opens the post
     * publishing screen with the photo (GotoPostRuleCoroutine); every other platform first creates
     * a server share record for the dialog's scene (CreateShareCoroutine), whose result comes back
     * to invoke below through shareResults.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> {
                val info = adapter.getItem(position) as SharePlatformInfo
                val args = dialog.args
                if (info.platform == SharePlatformType.PrireNix) {
                    dialog.viewModel.gotoPostRule(dialog, "", arrayOf(args.imgUrl.orEmpty()))
                } else {
                    dialog.viewModel.createShare(
                        dialog.requireContext(),
                        info,
                        args.type,
                        args.nickName.orEmpty(),
                        args.imgUrl.orEmpty(),
                        args.photoFrom
                    )
                }
            }
        }
    }

    override fun invoke(result: DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>) {
        // If either half of the pair is missing, the handler returns and nothing is shared or
        // recorded.
        val shareInfo = result.data?.second ?: return
        val platformInfo = result.data?.first ?: return
        val context = dialog.requireActivity()
        // A missing title or subtitle falls back to the app name, and a missing icon becomes an
        // empty string.
        val title = shareInfo.title ?: context.getString(R.string.app_name)
        val subTitle = shareInfo.subtitle ?: context.getString(R.string.app_name)
        val link = shareInfo.jumpUrl
        val icon = shareInfo.icon ?: ""
        // The pending share is stored for every platform before dispatch, including platforms with
        // no branch below.
        dialog.viewModel.pendingShare = Pair(platformInfo, shareInfo)
        when (platformInfo.platform) {
            SharePlatformType.WeChat -> {
                ShareUtil.shareWechatFriend(context, title, subTitle, icon, link)
                dialog.viewModel.onShareFinished(platformInfo, shareInfo, true)
            }

            SharePlatformType.WeChatMoment -> {
                ShareUtil.shareWechatMoments(context, title, subTitle, icon, link, null)
                dialog.viewModel.onShareFinished(platformInfo, shareInfo, true)
            }

            // QQ and QZone do not call onShareFinished here, unlike WeChat, WeChatMoment and Link.
            SharePlatformType.QQ -> {
                ShareUtil.shareQqFriend(context, title, subTitle, icon, link)
            }

            SharePlatformType.QZone -> {
                ShareUtil.shareQqZone(context, title, subTitle, icon, link, null)
            }

            SharePlatformType.Link -> {
                val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Only the jump URL is copied, with an empty clip label.
                val clip: ClipData = ClipData.newPlainText("", link)
                clipboard.setPrimaryClip(clip)
                dialog.viewModel.onShareFinished(platformInfo, shareInfo, true)
            }

            else -> {}
        }
    }
}
