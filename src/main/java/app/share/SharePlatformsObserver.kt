/*
 * Receives the result of loading a chosen share platform with its share info, records a
 * platform-click event, then routes the share to the matching target. Analytics run first for any
 * result that carries data, so failed and incomplete results are counted before the failure toast
 * or early return. Friends, long-image and circle-search targets register a fragment result
 * listener on the share dialog and then show a child dialog in the same fragment manager, so the
 * listener is in place before that child can post its result. Most other platforms build share
 * content, store the pair as the view model's pendingShare, and hand off to a share utility, the
 * clipboard or the system chooser.
 */
package app.share

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.setFragmentResultListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LongBitmapResultAdapter
import app.navigation.MetaFriendShareAdapter
import app.navigation.ShareCircleSearchAdapter
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.game.share.SimpleShareContent
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import share2.ShareUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Holds only the share dialog, whose args, fragment manager, activity and share view model supply
 * everything the routing needs; it is passed around as a plain function value.
 */
class SharePlatformsObserver(
    private val dialog: GameDetailShareDialogV2,
) : (DataResult<Pair<SharePlatformInfo, GameDetailShareInfo?>?>) -> Unit {

    override fun invoke(result: DataResult<Pair<SharePlatformInfo, GameDetailShareInfo?>?>) {
        // Destructures the loaded pair to get the platform, and null data skips analytics
        // entirely. UGC detail shares report through ShareUtils with the game code as parent id,
        // or an empty string when ugcDetailInfo or its gameCode is null.
        result.data?.let { (platform, _) ->
            if (dialog.args.shareSource == "ugcDetail") {
                ShareUtils.reportPlatformClick(
                    gameId = dialog.args.gameId,
                    type = platform.platform.platformCode,
                    parentId = dialog.args.ugcDetailInfo?.gameCode ?: "",
                    result = result,
                    1L,
                    0L,
                    ""
                )
            } else {
                // result is 1 on success and 2 otherwise; reason is 0 on success, 1 when the
                // failure message contains "connection" ignoring case, else 2. For example, a
                // failure with message "Connection reset" gives result 2 and reason 1, and a null
                // message gives reason 2.
                Timber.tag("Detail-Share-Analytics").d(
                    "分享平台点击 ${
                        mapOf(
                            "gameid" to dialog.args.gameId,
                            "type" to platform.platform.platformCode,
                            "result" to if (result.isSuccess) 1 else 2,
                            "reason" to if (result.isSuccess) 0 else if (result.message?.contains("connection", true) == true) 1 else 2
                        )
                    }"
                )
                // Recomputes the same map that was just logged, so the two must be kept in step if
                // either changes.
                EventTracker.trackWithMap(
                    EventCatalog.SHARE_PLATFORM_CLICK,
                    mapOf(
                        "gameid" to dialog.args.gameId,
                        "type" to platform.platform.platformCode,
                        "result" to if (result.isSuccess) 1 else 2,
                        "reason" to if (result.isSuccess) 0 else if (result.message?.contains("connection", true) == true) 1 else 2
                    )
                )
            }
        }
        val loadingDialogPlatform = result.data?.first
        val gameInfo = result.data?.second
        Timber.tag("GameDetailShare")
            .d("initPlatformsObservers \n$loadingDialogPlatform \n$gameInfo")
        // Stops on failure after analytics have already been recorded, so nothing is shared; the
        // message goes to the toast helper as is, possibly null.
        if (!result.isSuccess) {
            ToastUtil2.showToastIfNotEmpty(result.message)
            return
        }

        // A successful result without share info does nothing more. Past this check both data and
        // its second element are non-null, which the !! uses below rely on.
        if (result.data?.second == null) {
            return
        }

        // Platforms that need a further choice open a child dialog; the rest share directly in the
        // else branch.
        when (result.data!!.first.platform) {
            SharePlatformType.MetaFriends -> {
                val targetHandler = ShareTargetHandler(
                    result.data?.second!!,
                    result.data?.first!!,
                    dialog
                )
                // The listener is registered on the dialog's parent fragment manager under this
                // key, where a later registration for the same key replaces this one, so repeated
                // clicks do not stack handlers.
                dialog.setFragmentResultListener(
                    "game_detail_share_meta_friends",
                    MetaFriendShareAdapter(targetHandler)
                )
                GameDetailShareFriendsListDialog().show(
                    dialog.parentFragmentManager,
                    "GameDetailShareFriendsListDialog"
                )
            }

            SharePlatformType.LongBitmap -> {
                // Throws if the game info id is null, before any listener is registered or dialog
                // shown.
                val gameId = result.data?.second?.gameInfo?.id!!
                val successLambda = ShareSuccessLambda(
                    result.data?.second!!,
                    result.data?.first!!,
                    dialog
                )
                dialog.setFragmentResultListener(
                    "game_detail_share_long_bitmap",
                    LongBitmapResultAdapter(successLambda)
                )
                GameDetailShareBitmapDialog().apply {
                    arguments = Bundle().apply {
                        putLong("gameId", gameId)
                        val shareInfo = result.data?.second!!
                        // The check runs on the declared class, not the instance, so the storage
                        // method is fixed by the type. Parcelable wins when both interfaces are
                        // implemented, and a class with neither throws as soon as this branch is
                        // taken.
                        if (Parcelable::class.java.isAssignableFrom(GameDetailShareInfo::class.java)) {
                            putParcelable("gameDetailShareInfo", shareInfo as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(GameDetailShareInfo::class.java)) {
                                throw UnsupportedOperationException(
                                    GameDetailShareInfo::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                            putSerializable("gameDetailShareInfo", shareInfo)
                        }
                    }
                }.show(dialog.parentFragmentManager, "GameDetailShareBitmapDialog")
            }

            SharePlatformType.PrireNix -> {
                val shareResultHandler = ShareResultHandler(
                    result.data?.second!!,
                    result.data?.first!!,
                    dialog
                )
                // A GameBean is built only for shares from the game detail page; the id and
                // download count become strings.
                val gameBean: GameBean? = if (result.data?.second!!.fromGameDetail()) {
                    GameBean(
                        gameId = result.data?.second!!.gameInfo.id.toString(),
                        packageName = result.data?.second!!.gameInfo.packageName,
                        appName = result.data?.second!!.gameInfo.displayName,
                        size = result.data?.second!!.gameInfo.fileSize,
                        popularity = result.data?.second!!.gameInfo.appDownCount.toString(),
                        iconUrl = result.data?.second!!.gameInfo.iconUrl,
                        desc = result.data?.second!!.gameInfo.description,
                        gameTags = result.data?.second!!.gameInfo.gameTags,
                        score = result.data?.second!!.gameInfo.rating
                    )
                } else {
                    null
                }
                // A UgcGameBean is built only for UGC detail shares, with the icon taken from the
                // screenshot, or from the icon URL when that is null. If neither source check
                // holds, both beans stay null and are passed on that way.
                val ugcGameBean: UgcGameBean? = if (result.data?.second!!.fromUgcDetail()) {
                    UgcGameBean(
                        ugcId = result.data?.second!!.gameInfo.id,
                        parentId = result.data?.second!!.gameInfo.gameCode,
                        ugcIcon = result.data?.second!!.gameInfo.screenshot
                            ?: result.data?.second!!.gameInfo.iconUrl,
                        ugcGameName = result.data?.second!!.gameInfo.displayName,
                        authorName = result.data?.second!!.gameInfo.authorName,
                        packageName = result.data?.second!!.gameInfo.packageName,
                        popularity = result.data?.second!!.gameInfo.popularity
                    )
                } else {
                    null
                }
                // The entry titled with the "more" string lets the user search for a circle; any
                // other entry must already carry its circle.
                if (result.data?.first!!.titleRes == R.string.game_detail_share_more) {
                    val successLambda = ShareDialogCallback(
                        dialog,
                        gameBean,
                        ugcGameBean,
                        shareResultHandler
                    )
                    // Same listener pattern as above: the search dialog's result reaches
                    // ShareDialogCallback, which holds the beans and the result handler for the
                    // eventual post.
                    dialog.setFragmentResultListener(
                        "game_detail_share_circle_search",
                        ShareCircleSearchAdapter(successLambda)
                    )
                    GameDetailShareCircleSearchDialog().show(
                        dialog.parentFragmentManager,
                        "GameDetailShareCircleSearchDialog"
                    )
                } else {
                    val circleInfo = result.data?.first!!.circleInfo
                    // A missing circle, or an empty id or name, reports failure to the handler and
                    // returns without posting.
                    if (circleInfo == null ||
                        TextUtils.isEmpty(circleInfo.circleId) ||
                        TextUtils.isEmpty(circleInfo.name)
                    ) {
                        shareResultHandler.invoke(false)
                        return
                    }

                    // circleId is known non-empty here, so the elvis fallback never applies; the
                    // dialog posts and reports back through the handler.
                    dialog.goPublishPost(
                        circleInfo.circleId
                            ?: "",
                        circleInfo.name,
                        gameBean,
                        ugcGameBean,
                        shareResultHandler
                    )
                }
            }

            else -> {
                val dataResult = result
                val activity = dialog.requireActivity()
                val shareHelper = dialog.shareViewModel

                val loadingDialogPlatform = dataResult.data!!.first
                val gameDetailShareInfo = dataResult.data!!.second!!
                // Title and description fall back to the app name only when null; empty strings
                // are kept.
                val shareTitle = gameDetailShareInfo.gameInfo.displayName ?: activity.getString(R.string.app_name)
                val shareDesc = gameDetailShareInfo.gameInfo.description ?: activity.getString(R.string.app_name)
                val shareJumpUrl = gameDetailShareInfo.jumpUrl
                val shareImgUrl = gameDetailShareInfo.gameInfo.iconUrl

                when (loadingDialogPlatform.platform) {
                    // Download, Sina and Alipay take no action and report nothing.
                    SharePlatformType.Download -> {

                    }

                    SharePlatformType.APK -> {
                        var desc = gameDetailShareInfo.gameInfo.description
                        // A null or blank description becomes empty for game detail shares and the
                        // default UGC description otherwise, so a blank description from a UGC
                        // page yields the default string.
                        desc =
                            if (desc == null || desc.isBlank()) {
                                if (gameDetailShareInfo.fromGameDetail()) {
                                    ""
                                } else {
                                    activity.getString(R.string.ugc_detail_desc_default)
                                }
                            } else {
                                gameDetailShareInfo.gameInfo.description
                            }
                        // Builds four lines: name, description, a fixed prompt and the jump URL; a
                        // game detail share with a blank description therefore leaves the second
                        // line empty.
                        val extraText =
                            gameDetailShareInfo.gameInfo.displayName +
                                "\n" +
                                desc +
                                "\n点击链接查看：\n" +
                                gameDetailShareInfo.jumpUrl
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(Intent.EXTRA_TEXT, extraText)
                        val chooserTitle = gameDetailShareInfo.gameInfo.displayName
                        // Success is reported right after the chooser launches, not after the user
                        // picks an app or sends.
                        activity.startActivity(Intent.createChooser(intent, chooserTitle))
                        shareHelper.reportShareResult(ShareResult.Success(loadingDialogPlatform.platform, gameDetailShareInfo))
                    }

                    SharePlatformType.WeChat -> {
                        // Game detail shares use the fields prepared above, with a null icon
                        // turned into an empty string; other sources get their content from
                        // ShareUtils.buildSybeNoContent.
                        val shareContent = if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        // Platform and info are stored on the view model before control leaves for
                        // the share.
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                        ShareUtil.shareWechatFriend(
                            activity,
                            shareContent.title,
                            shareContent.desc,
                            shareContent.iconUrl,
                            shareContent.jumpUrl,
                        )
                        // Success is reported as soon as the share call returns, whatever the user
                        // then does in the other app.
                        shareHelper.reportShareResult(ShareResult.Success(loadingDialogPlatform.platform, gameDetailShareInfo))
                    }

                    SharePlatformType.WeChatMoment -> {
                        val shareContent = if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                        ShareUtil.shareWechatMoments(
                            activity,
                            shareContent.title,
                            shareContent.desc,
                            shareContent.iconUrl,
                            shareContent.jumpUrl,
                            null,
                        )
                        shareHelper.reportShareResult(ShareResult.Success(loadingDialogPlatform.platform, gameDetailShareInfo))
                    }

                    SharePlatformType.QQ -> {
                        val shareContent = if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                        // The QQ and QZone paths set pendingShare but report no result here.
                        ShareUtil.shareQqFriend(
                            activity,
                            shareContent.title,
                            shareContent.desc,
                            shareContent.iconUrl,
                            shareContent.jumpUrl,
                        )
                    }

                    SharePlatformType.QZone -> {
                        val shareContent = if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                        ShareUtil.shareQqZone(
                            activity,
                            shareContent.title,
                            shareContent.desc,
                            shareContent.iconUrl,
                            shareContent.jumpUrl,
                            null,
                        )
                    }

                    SharePlatformType.Link -> {
                        val shareContent = if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                        // Only the jump URL is copied, under an empty label.
                        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", shareContent.jumpUrl))
                        // ShareResultCallback shows a link-copied toast when it receives a Link
                        // Success.
                        shareHelper.reportShareResult(ShareResult.Success(loadingDialogPlatform.platform, gameDetailShareInfo))
                    }

                    SharePlatformType.Sina -> {
                    }

                    SharePlatformType.Alipay -> {
                    }

                    else -> {
                        // Any other platform only records pendingShare; nothing is launched.
                        if (gameDetailShareInfo.fromGameDetail()) {
                            SimpleShareContent(shareTitle, shareDesc, shareJumpUrl, shareImgUrl.orEmpty())
                        } else {
                            ShareUtils.buildSybeNoContent(gameDetailShareInfo)
                        }
                        shareHelper.pendingShare = Pair(loadingDialogPlatform, gameDetailShareInfo)
                    }
                }
            }
        }
    }
}
