/*
 * Reports an icon-click event and then opens a game or UGC detail page through the fragment's
 * navigation controller, or shows a share dialog. Feature toggles in PandoraToggle are read on
 * every call and choose the destination and the argument class. navigateToGameDetail changes the
 * ResIdBean it is given before it builds the arguments. In half-screen mode it returns the
 * argument Bundle to the caller instead of navigating. The other methods return nothing.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.repair.RepairCenter
import app.share.GameDetailShareDialogV2Args
import app.ugc.detail.UgcDetailFragmentArgs
import app.ugc.detail.UgcDetailFragmentV2Args
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.model.appraise.JumpAppraisePageInfo
import com.meta.box.data.model.game.GameDetailArg
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragmentArgs
import com.meta.box.ui.detail.origin.GameDetailFragmentArgs
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.util.extension.navOptions
import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.AssistPlugin
import okhttp3.internal.toLongOrDefault

/**
 * 游戏/UGC 详情页导航跳转
 */
object GameDetailNavigator {

    /**
     * 游戏详情跳转：从当前 [Fragment] 导航到游戏详情页
     * 半屏模式下不跳转，返回详情页参数 [Bundle]；其余情况跳转后返回 null
     */
    fun navigateToGameDetail(
        fragment: Fragment,
        gameId: Long,
        resIdBean: ResIdBean,
        packageName: String,
        cdnUrl: String? = null,
        icon: String? = null,
        displayName: String? = null,
        params: HashMap<String, Any?>? = null,
        isUseInAndOutPage: Boolean = true,
        isFromSearchAd: Boolean = false,
        autoDownloadGame: Boolean = false,
        isFromDev: Boolean = false,
        activeStatus: String? = null,
        navOptions: NavOptions? = null,
        fromPkgName: String? = null,
        fromGameIsTs: Boolean? = false,
        selectedItemId: Int = -1,
        items: List<GameInfo> = emptyList(),
        jumpAppraisePageInfo: JumpAppraisePageInfo? = null,
        openHalfScreen: Boolean = false
    ): Bundle? {
        // The game id is filled in only when resIdBean has none, so an id the caller already set
        // is kept. The same bean object is later placed in the navigation arguments.
        if (resIdBean.getGameId().isNullOrEmpty()) resIdBean.gameId = gameId.toString()
        val fullParams = ResIdUtils.buildReportParams(resIdBean, false)
        // A scheme package on resIdBean takes priority over the packageName argument for the
        // reported packageName. For example, a scheme package X with packageName Y reports X,
        // while an empty scheme package reports Y.
        if (resIdBean.getSchemeGamePkg().isNullOrEmpty()) {
            fullParams["packageName"] = packageName
        } else {
            fullParams["packageName"] = resIdBean.getSchemeGamePkg().orEmpty()
        }
        // Caller params are merged after the report fields and packageName, so any key they share,
        // packageName included, takes the caller's value.
        if (!params.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            fullParams.putAll(params as Map<String, Any>)
        }
        // These two keys are written after params, so the caller cannot override them.
        fullParams["plugin_version"] = AssistPlugin.getVersionName()
        fullParams["plugin_version_code"] = AssistPlugin.getVersionCode(false)
        // The event is reported before the destination is chosen, so it fires even in half-screen
        // mode, where no navigation follows.
        EventTracker.trackEvent(EventCatalog.ICON_CLICK, fullParams)
        // Built from the caller's navOptions with an empty builder block; it is used only by the
        // two navigate calls below.
        val finalNavOptions = fragment.navOptions(navOptions = navOptions) {}
        // 分类 3401 不走内外页
        if (PandoraToggle.isUseUnifiedGameDetail || (PandoraToggle.isInAndOutToggle &&
                    isUseInAndOutPage && (resIdBean.getCategoryID() != 3401 &&
                    !RepairCenter.isRepairEnabled())) ) {
            // The in-and-out page is used whenever the unified toggle is on. Otherwise it needs
            // the in-and-out toggle, isUseInAndOutPage, a category other than 3401 and repair mode
            // off. Example: unified off, in-and-out on, category 3401 goes to the classic page.
            val argsArguments = GameDetailInOutFragmentArgs(
                gameDetailArg = GameDetailArg().apply {
                    id = gameId
                    resid = resIdBean
                    this.cdnUrl = cdnUrl
                    this.packageName = packageName
                    iconUrl = icon
                    this.displayName = displayName
                    this.activeStatus = activeStatus
                    this.selectedItemId = selectedItemId
                    this.items = items
                },
            ).toBundle()
            // Flags outside the generated argument class are written under raw string keys in the
            // same bundle.
            argsArguments.putBoolean("isFromSearchAd", isFromSearchAd)
            argsArguments.putBoolean("autoDownloadGame", autoDownloadGame)
            argsArguments.putBoolean("isFromDev", isFromDev)
            // The key is written only when fromGameIsTs is non-null. Because the default false is
            // still written, only an explicit null leaves the key out.
            fromGameIsTs?.let { argsArguments.putBoolean("fromGameIsTs", it) }
            argsArguments.putString("fromPkgName", fromPkgName)
            jumpAppraisePageInfo?.let {
                argsArguments.putParcelable("jumpAppraisePageInfo", it)
            }

            // Half screen needs both the remote toggle and the caller's request. The resulting
            // flag is stored in the bundle in both cases.
            val halfScreenMode = PandoraToggle.openHalfDetail && openHalfScreen
            argsArguments.putBoolean("halfScreenMode", halfScreenMode)
            if (halfScreenMode){
                // Nothing is navigated here; this is the only path that returns a non-null bundle.
                return argsArguments
            }
            fragment.findNavController().navigate(R.id.gameDetailInOut, argsArguments, finalNavOptions)
            return null
        } else {
            // The classic page takes selectedItemId as selectedTabItemId and does not receive
            // items. halfScreenMode is never written on this path, and openHalfScreen is ignored.
            val argsArguments = GameDetailFragmentArgs(
                resIdBean = resIdBean, gId = gameId,
                cdnUrl = cdnUrl,
                packageName = packageName,
                iconUrl = icon,
                displayName = displayName,
                selectedTabItemId = selectedItemId,
                activeStatus = activeStatus
            ).toBundle()
            argsArguments.putBoolean("isFromSearchAd", isFromSearchAd)
            argsArguments.putBoolean("autoDownloadGame", autoDownloadGame)
            argsArguments.putBoolean("isFromDev", isFromDev)
            argsArguments.putString("fromPkgName", fromPkgName)
            fromGameIsTs?.let { argsArguments.putBoolean("fromGameIsTs", it) }
            jumpAppraisePageInfo?.let {
                argsArguments.putParcelable("jumpAppraisePageInfo", it)
            }
            fragment.findNavController().navigate(R.id.gameDetail, argsArguments, finalNavOptions)
            return null
        }
    }

    /**
     * 显示游戏详情分享弹窗
     */
    fun showGameDetailShare(fragment: BaseFragment, gameId: Long, shareSource: String, ugcDetailInfo: UgcDetailInfo? = null) {
        // With the share toggle off the call does nothing, and there is no fallback.
        if (PandoraToggle.isOpenGameDetailShare) {
            val dialog = GameDetailShareDialogV2()
            dialog.arguments = GameDetailShareDialogV2Args(gameId, shareSource, ugcDetailInfo = ugcDetailInfo).toBundle()
            // The dialog is shown on the given fragment's child fragment manager under a fixed
            // tag.
            dialog.show(fragment.childFragmentManager, "GameDetailShareDialogV2")
        }
    }

    /**
     * 跳转 UGC 详情页
     */
    fun navigateToUgcDetail(
        fragment: Fragment,
        gameId: Long,
        resIdBean: ResIdBean,
        commentId: String? = null,
        isStartGame: Boolean = false,
        messageId: String? = null,
        replyId: String? = null,
        ugcCode: String? = null,
    ) {
        // This returns before resIdBean is touched, so with the toggle off even ugcCode is not
        // applied.
        if (!PandoraToggle.isOpenUgcDetail) return
        // A given ugcCode reaches the detail page as the game code of resIdBean.
        if (ugcCode != null) resIdBean.setGameCode(ugcCode)
        val isOpenUgcDetailV2 = PandoraToggle.isOpenUgcDetailV2
        // A missing or non-numeric commentId becomes parent id 0. For example, "abc" gives 0 and
        // "42" gives 42.
        val parentId = commentId?.toLongOrDefault(0L) ?: 0L
        if (isOpenUgcDetailV2) {
            // Only the V2 page receives messageId and replyId, and it is navigated with an empty
            // option set.
            val argsArguments = UgcDetailFragmentV2Args(gameId, parentId, resIdBean, isStartGame, messageId, replyId).toBundle()
            val options = navOptions {}
            fragment.findNavController().navigate(R.id.ugcDetailV2, argsArguments, options)
        } else {
            // The older page receives neither messageId nor replyId and is navigated without
            // options.
            val argsArguments = UgcDetailFragmentArgs(gameId, parentId, resIdBean, isStartGame).toBundle()
            fragment.findNavController().navigate(R.id.ugcDetail, argsArguments)
        }
    }
}
