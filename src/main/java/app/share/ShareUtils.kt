/*
 * Builds share payloads and sends share analytics. buildSybeNoContent turns game share info into a
 * title, text and link using the signed-in nickname. buildUgcDetailShareInfo maps a UGC detail
 * plus server share info into a GameDetailShareInfo. Each report method puts its fields in a map,
 * logs it and sends it to EventTracker under its own EventCatalog event, and the result reports
 * fill "reason" from getResultMessage. The object holds no state, but buildSybeNoContent throws
 * unless Koin is started with AccountInteractor available in the root scope.
 */
package app.share

import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.ShareGameInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.game.share.SimpleShareContent
import com.meta.box.data.model.game.share.SimpleShareInfo
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.function.metaverse.KoinHolder
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.semaphore.CommentUiHelper
import timber.log.Timber

/**
 * 分享结果的工具类
 */
object ShareUtils {

    /**
     * 构建游戏的分享内容
     */
    fun buildSybeNoContent(detail: GameDetailShareInfo): SimpleShareContent {
        // 从 Koin 容器中取出账号信息，昵称为空时使用默认称呼
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        // This is resolved from the root scope on every call, and Koin throws if no
        // AccountInteractor definition is registered there.
        val accountInteractor: AccountInteractor = koin.scopeRegistry.rootScope.get(AccountInteractor::class)
        // A null user info value and a null nickname both fall back to 玩家.
        val nickname = accountInteractor.userInfoData.value?.nickname ?: "玩家"
        val title = "$nickname 邀请你体验 ${detail.gameInfo.displayName}"
        // The line break separates the author from the play count; popularity goes through
        // formatCount with a null second argument, and its shown form is whatever that helper
        // returns.
        val content = "作品作者：${detail.gameInfo.authorName}\n作品已经有${CommentUiHelper.formatCount(detail.gameInfo.popularity, null)}人游玩过了~"
        // The icon is one fixed URL for every game, not the game's own icon.
        return SimpleShareContent(
            title = title,
            desc = content,
            jumpUrl = detail.jumpUrl,
            iconUrl = "https://static.example/game/icon/v0/965414/5_256.webp"
        )
    }

    /**
     * 将 UGC 的 detail 数据转为游戏详情分享数据
     */
    fun buildUgcDetailShareInfo(
        detail: UgcDetailInfo,
        shareInfo: SimpleShareInfo,
        sharetype: Long
    ): GameDetailShareInfo {
        // The added parameters start with &, so the base jumpUrl must already carry a query; a
        // base of …?s=1 with id 7, gameCode abc and sharetype 2 gives
        // …?s=1&gameId=7&parentId=abc&sharetype=2. Below, loveQuantity fills popularity, which
        // buildSybeNoContent shows as the play count.
        val jumpUrl = shareInfo.jumpUrl + "&gameId=${detail.id}&parentId=${detail.gameCode}&sharetype=$sharetype"
        // logoUrl is always empty, the source is fixed to "ugcDetail", and a null packageName becomes
        // an empty string.
        return GameDetailShareInfo(
            jumpUrl = jumpUrl,
            logoUrl = "",
            shareId = shareInfo.shareId,
            gameInfo = ShareGameInfo(
                id = detail.id,
                packageName = detail.packageName ?: "",
                displayName = detail.ugcGameName,
                description = detail.ugcGameDesc,
                iconUrl = detail.parentIcon,
                gameCode = detail.gameCode,
                appDownCount = detail.pageView,
                authorName = detail.userName,
                authorAvatar = detail.userIcon,
                authorCraftCount = detail.userReleaseCount,
                popularity = detail.loveQuantity,
                authorBadge = detail.userBadge,
                screenshot = detail.banner,
                updateTime = detail.updateTime,
            ),
            shareSource = "ugcDetail",
        )
    }

    /**
     * 获取分享结果
     */
    fun getResultMessage(result: ShareResult?): String {
        // A null result or any other ShareResult type yields "success"; Canceled and Failed pass
        // their own message through as the report's reason.
        return when (result) {
            is ShareResult.Success -> "success"
            is ShareResult.Canceled -> result.message
            is ShareResult.Failed -> result.message
            else -> "success"
        }
    }

    /**
     * 分享结果数据上报
     */
    fun reportShareResult(gameId: Long, parentId: String?, type: Int, result: ShareResult?, shareId: String, shareType: Long) {
        // Here result is the string "1" or "2", while the later reports use Int 1 or 2; a null
        // result gives "2" with the reason "success".
        val map = mapOf(
            "gameid" to gameId,
            "parentid" to parentId,
            "type" to type,
            "result" to if (result is ShareResult.Success) "1" else "2",
            "reason" to getResultMessage(result),
            "shareid2" to shareId,
            "sharetype" to shareType,
        )
        // Timber.tag applies only to the next log call on the current thread, so it must come
        // right before Timber.d.
        Timber.tag("Detail-Share-Analytics")
        Timber.d("分享结果回调 $map")
        EventTracker.trackEvent(EventCatalog.SHARE_RESULT_CALLBACK, map)
    }

    /**
     * 分享平台点击数据上报
     */
    fun reportPlatformClick(
        gameId: Long, type: Int,
        parentId: String?, result: DataResult<*>,
        sharetype: Long, shareFriendNum: Long, sharetext: String
    ) {
        // The reason is a code, not text: 0 on success, 1 when the failure message contains
        // "connection" in any case, and 2 otherwise, including a null message; for example,
        // "Connection reset" gives 1.
        val map = mapOf(
            "gameid" to gameId,
            "parentid" to parentId,
            "type" to type,
            "result" to if (result.isSuccess) "1" else "2",
            "reason" to if (result.isSuccess) 0 else if (result.message?.contains("connection", true) == true) 1 else 2,
            "sharetype" to sharetype,
            "count" to shareFriendNum,
            "sharetext" to sharetext,
        )
        Timber.tag("Detail-Share-Analytics")
        Timber.d("分享平台点击 $map")
        EventTracker.trackEvent(EventCatalog.SHARE_PLATFORM_CLICK, map)
    }

    /**
     * 私信好友分享结果数据上报
     */
    fun reportPrivateFriendShare(
        gameId: Long, parentId: String?, result: ShareResult?,
        shareId: String, uuid: String, shareType: Long, sharetext: String
    ) {
        // Unlike reportShareResult, this map has no type key and adds the friend share uuid and
        // the share text.
        val map = mapOf(
            "gameid" to gameId,
            "parentid" to parentId,
            "result" to if (result is ShareResult.Success) 1 else 2,
            "reason" to getResultMessage(result),
            "share_uuid" to uuid,
            "shareid2" to shareId,
            "sharetype" to shareType,
            "sharetext" to sharetext,
        )
        EventTracker.trackEvent(EventCatalog.PRIVATE_FRIEND_SHARE_RESULT, map)
        Timber.tag("Detail-Share-Analytics")
        Timber.d("私信好友分享结果回调 $map")
    }

    /**
     * 长图分享结果数据上报
     */
    fun reportLongImageShare(gameId: Long, type: Int, result: ShareResult?, shareId: String) {
        val map = mapOf(
            "gameid" to gameId,
            "type" to type,
            "shareid2" to shareId,
            "result" to if (result is ShareResult.Success) 1 else 2,
            "reason" to getResultMessage(result),
        )
        EventTracker.trackEvent(EventCatalog.LONG_IMAGE_SHARE_RESULT, map)
        Timber.tag("Detail-Share-Analytics")
        Timber.d("长图分享结果回调 $map")
    }

    /**
     * 分享结果数据上报(带父游戏 id，sharetype 固定为 1)
     */
    fun reportParentShare(gameId: Long, parentId: String?, type: Int, result: ShareResult?, shareId: String) {
        // sharetype is always 1L here, whatever the caller's share type was.
        val map = mapOf(
            "gameid" to gameId,
            "parentid" to parentId,
            "result" to if (result is ShareResult.Success) 1 else 2,
            "reason" to getResultMessage(result),
            "type" to type,
            "shareid2" to shareId,
            "sharetype" to 1L,
        )
        EventTracker.trackEvent(EventCatalog.PARENT_SHARE_RESULT, map)
        Timber.tag("Detail-Share-Analytics")
        Timber.d("长图分享结果回调 $map")
    }

    /**
     * 虚拟监管分享事件上报(行为级别), from the UGC publish share dialog, as
     * the reports above: the result of creating the share (success with the platform and share
     * info, or failure with the server message), the share type and the friend it went to.
     */
    fun reportVirtualSupervise(
        gameId: Long,
        platformCode: Int,
        gameCode: String,
        result: DataResult<Pair<*, GameDetailShareInfo?>>,
        shareType: Long,
        toUserId: Long,
        toUserName: String,
    ) {
        // This is null when the result carries no data; the pair's first element is never read.
        val shareInfo = result.data?.second
        // result is 1 only when the call succeeded and carried share info, so a success with a
        // null second gives 2 with the reason "success"; on failure a null message becomes an
        // empty reason, and shareid2 stays null.
        val map = mapOf(
            "gameid" to gameId,
            "platform" to platformCode,
            "gamecode" to gameCode,
            "result" to if (result.isSuccess && shareInfo != null) 1 else 2,
            "reason" to if (result.isSuccess) "success" else result.message.orEmpty(),
            "shareid2" to shareInfo?.shareId,
            "sharetype" to shareType,
            "touserid" to toUserId,
            "tousername" to toUserName,
        )
        EventTracker.trackEvent(EventCatalog.VIRTUAL_SUPERVISE_SHARE, map)
        Timber.tag("Detail-Share-Analytics")
        Timber.d("虚拟监管分享上报 $map")
    }
}
