/*
 * Handles the outcome of publishing a UGC game to the selected friends. On failure it hides the
 * loading view and shows an invalid-message toast. On success it fetches share info using the
 * number of selected friends. It then posts a ShareUgcPublishMessageEvent with the friend uuids, a
 * game card built from the dialog's detail and the share info. Finally it shows a success toast,
 * reports Success and dismisses the dialog.
 */
package app.mgs.input

import app.elvotec.CpEventBus
import app.util6.ToastUtil2
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.share.ShareUgcPublishMessageEvent
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult

/**
 * 发布结果处理器
 *
 * @param dialog                Dialog 引用
 * @param platformInfo          平台信息
 * @param selectedUuids         选中的好友 UUID
 * @param shareGameId           分享游戏 ID
 */
class ShareUgcCheckResultAction(
    private val dialog: ShareUgcPublishDialog,
    private val platformInfo: SharePlatformInfo,
    private val selectedUuids: HashSet<String>,
    private val shareGameId: String
) : (DataResult<Any?>) -> Unit {

    /**
     * invoke
     *
     * @param any                   发布结果
     */
    override fun invoke(any: DataResult<Any?>) {
        // The data must be the Boolean true; a success result carrying null or any other value is
        // treated as a failure.
        val publishSuccess = any.isSuccess && any.data == true
        if (publishSuccess) {
            dialog.fetchShareInfo(
                platformInfo,
                selectedUuids.size.toLong(),
                shareGameId
            ) {
                dialog.binding.loadingView.hide()
                // A null share info stops here after hiding the loading view, with no event, toast
                // or result report.
                it ?: return@fetchShareInfo
                val ncMsg = UgcGameCardMessage.UgcGameInfo(
                    dialog.detail.id,
                    dialog.detail.gameCode,
                    dialog.detail.banner,
                    dialog.detail.ugcGameName,
                    dialog.detail.userName,
                    dialog.detail.pageView,
                    dialog.detail.packageName
                )
                CpEventBus.post(
                    ShareUgcPublishMessageEvent(
                        uuids = selectedUuids.toList(),
                        detail = ncMsg,
                        shareInfo = it,
                        shareGameId = shareGameId
                    )
                )
                ToastUtil2.showToast(dialog.activity.getString(R.string.share_ok))
                dialog.reportResult(ShareResult.Success(platformInfo.platform, it))
                dialog.dismiss()
            }
        } else {
            dialog.binding.loadingView.hide()
            ToastUtil2.showToast(dialog.activity.getString(R.string.invalid_im_message))
        }
    }
}
