/*
 * Turns a created share payload into an actual share. It reads the platform and share info, fills
 * a missing title or subtitle with the app name, and records the pair as the view model's
 * lastShareInfo. It then calls ShareUtil or copies the URL to the clipboard. WeChat, WeChat Moment
 * and Link report success at once through onShareFinished. QQ and QZone do not, so lastShareInfo
 * stays set for the view model's OAuth callback to finish them later.
 */
package app.solsanex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.SimpleShareInfo
import share2.ShareUtil

class ShareResultHandler(private val fragment: SolsaNexDialog) :
    (DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>) -> Unit {
    override fun invoke(it: DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>) {
        // If either half of the pair is missing, nothing happens, so a result without data is
        // dropped silently.
        val item = it.data?.first ?: return
        val result = it.data?.second ?: return
        val viewModel = fragment.viewModel
        val activity = fragment.requireActivity()
        val title = result.title ?: activity.getString(R.string.app_name)
        val text = result.subtitle ?: activity.getString(R.string.app_name)
        val url = result.jumpUrl
        val imgUrl = result.icon.orEmpty()
        // This is stored before any share call, so a later OAuth success, cancel or failure in
        // ShareViewModel can be matched to this share.
        viewModel.lastShareInfo = Pair(item, result)
        when (item.platform) {
            SharePlatformType.QQ ->
                ShareUtil.shareQqFriend(activity, title, text, imgUrl, url)

            SharePlatformType.QZone ->
                ShareUtil.shareQqZone(activity, title, text, imgUrl, url, null)

            SharePlatformType.WeChat -> {
                ShareUtil.shareWechatFriend(activity, title, text, imgUrl, url)
                viewModel.onShareFinished(item, result, true)
            }

            SharePlatformType.WeChatMoment -> {
                ShareUtil.shareWechatMoments(activity, title, text, imgUrl, url, null)
                viewModel.onShareFinished(item, result, true)
            }

            SharePlatformType.Link -> {
                val cm =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is empty; only the URL text matters for pasting.
                cm.setPrimaryClip(ClipData.newPlainText("", url))
                viewModel.onShareFinished(item, result, true)
            }

            else -> {}
        }
    }
}
