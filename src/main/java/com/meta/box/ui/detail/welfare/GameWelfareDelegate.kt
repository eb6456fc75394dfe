/*
 * Connects the welfare list on a game detail screen to click tracking, web or deep-link navigation
 * and the flows for claiming and using welfare. At construction it registers itself as a user-info
 * callback on the account interactor and removes itself when the fragment reaches ON_DESTROY.
 * Every list click is reported first. A link click then opens a URL, and an action click branches
 * on subscription and welfare state into coroutines on the fragment's lifecycleScope. The host
 * supplies screen state through WelfareCallback, and most helpers receive this delegate as their
 * argument.
 */
package com.meta.box.ui.detail.welfare

import com.meta.box.util.extension.filterNonNullValues

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.WebNavigator
import app.subscribe2.GameSubscribeConfirmDialogFragment
import app.welfare.DeepLinkFallback
import app.welfare.SubscribeGameWelfareBtnClick
import app.welfare.WelfareSubscribeClickLambda
import kotlinx.coroutines.CoroutineScope
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.welfare.ActStatus
import com.meta.box.data.model.welfare.ActType
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.showToast
import deeplink.MetaDeepLink
import logging.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.context.GlobalContext

/**
 * Implements Function2 so the instance itself can be passed to addUserInfoCallback, and invoke
 * runs on each user-info change.
 */
class GameWelfareDelegate(
    val fragment: Fragment,
    val welfareCallback: WelfareCallback
) : Function2<MetaUserInfo?, MetaUserInfo?, Unit> {

    /**
     * Starts false, and nothing in this class assigns it afterwards.
     */
    var hasSubscribed = false

    /** Set while the welfare download dialog waits for its join result. */
    var willRefresh = false

    /**
     * Resolved eagerly from Koin's global context, so Koin must already be started when the
     * delegate is constructed, or GlobalContext.get() throws.
     */
    val subscribeInteractor: AccountInteractor = GlobalContext.get().get()

    /**
     * Lazy, so GameLaunchInteractor is resolved only on the first fetchWelfareCode call.
     */
    private val welfareInteractorLazy = lazy { GlobalContext.get().get<GameLaunchInteractor>() }

    val welfareListener: GameWelfareLayout.ActionCallback = object : GameWelfareLayout.ActionCallback {

        override fun onLoginRequired() {
            // A login request is only forwarded to the host's onTaskCompleted; no login flow
            // starts here.
            welfareCallback.onTaskCompleted()
        }

        // The event is reported before the URL is resolved, so a click is tracked even when the
        // method then returns because the link is null or the award list is empty.
        override fun onWelfareClick(welfareInfo: WelfareInfo, position: Int, from: String) {
            reportWelfareEvent(welfareInfo, "range", from)
            val jumpUrl = if (welfareInfo.isLinkType()) {
                welfareInfo.jumpUrl
            } else {
                welfareInfo.awardList?.takeIf { it.isNotEmpty() }?.first()?.awardDetailUrl
            } ?: return
            fragment.let { frg ->
                if (URLUtil.isNetworkUrl(jumpUrl)) {
                    // "#" is escaped so the query parameters are added before the fragment part
                    val url = jumpUrl.replace("#", "/%23/").toHttpUrl().newBuilder().apply {
                        addQueryParameter("show_categoryid", getCategoryId().toString())
                        // Null-valued extras are dropped, and each remaining key and value is
                        // added as a query parameter through toString.
                        filterNonNullValues(welfareCallback.getResId().extras).forEach { entry ->
                            entry.value?.let { addQueryParameter(entry.key.toString(), it.toString()) }
                        }
                    }.build().toString()
                    val decodedUrl = url.replace("/%23/", "#")
                    Logger2.log("welfare jump url :$decodedUrl")
                    WebNavigator.openWebPage(frg, null, decodedUrl)
                } else {
                    // Any non-http(s) string, such as a custom scheme, goes to the deep-link
                    // handler, and DeepLinkFallback receives the raw jumpUrl for when it cannot be
                    // handled.
                    MetaDeepLink.handle(
                        frg.requireActivity(),
                        frg,
                        Uri.parse(jumpUrl),
                        DeepLinkFallback(frg, jumpUrl)
                    )
                }
            }
        }

        // If the app info reports subscribed, subscription handling takes over. Otherwise the
        // welfare's state picks the flow: a claimable item runs the claim check, a claimed CD key
        // enters the game, and a claimed coupon shows the use confirmation. Any other state gets
        // only the tracking event.
        override fun onWelfareAction(welfareInfo: WelfareInfo, position: Int, from: String) {
            reportWelfareEvent(welfareInfo, "button", from)
            if (welfareCallback.getAppInfo().isSubscribed()) {
                handleWelfareClick(welfareInfo)
            } else {
                // from is stored on the WelfareInfo so that later coroutines that get only the
                // info can still read the click origin.
                welfareInfo.from = from
                fragment.lifecycleScope.apply {
                    if (welfareInfo.canGetWelfare()) {
                        // launchWhenResumed suspends the block until the fragment is resumed, so
                        // dialogs are not shown on a stopped screen.
                        launchWhenResumed {
                            checkGetWelfare(this@GameWelfareDelegate, welfareInfo)
                        }
                    } else if (welfareInfo.hasGotWelfare()) {
                        if (welfareInfo.isCdKeyType()) {
                            launchWhenResumed {
                                welfareEnterGameCoroutine(this@GameWelfareDelegate, null, welfareInfo)
                            }
                        } else if (welfareInfo.isCouponType()) {
                            launchWhenResumed {
                                userCouponStartGameConfirmCoroutine(this@GameWelfareDelegate, welfareInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        subscribeInteractor.addUserInfoCallback(this)
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    subscribeInteractor.removeUserInfoCallback(this@GameWelfareDelegate)
                }
            }
        })
    }

    fun getCategoryId(): Int = welfareCallback.getResId().categoryID

    /**
     * A CD key claim shows only a toast once the fragment is at least created. Any other type
     * opens the coupon success dialog once it is resumed.
     */
    fun afterGotWelfare(info: WelfareInfo) {
        if (info.isCdKeyType()) {
            fragment.apply {
                lifecycleScope.launchWhenCreated {
                    showToast("兑换码领取成功，快去使用吧")
                }
            }
        } else {
            fragment.lifecycleScope.apply {
                launchWhenResumed {
                    couponGetSuccessDialogCoroutine(this@GameWelfareDelegate, info)
                }
            }
        }
    }

    /**
     * Builds the WELFARE_CLICK parameters. For example, a coupon in NOT_GET status with leftLimit
     * 0 that cannot be claimed, used or already got reports welfare_type 1, welfare_status in and
     * button_status 3.
     */
    private fun reportWelfareEvent(info: WelfareInfo, clickPos: String, from: String?) {
        val appInfo = welfareCallback.getAppInfo()
        val gameId = appInfo.id
        val packageName = appInfo.packageName
        val number = welfareCallback.getJoinNumber()
        val welfareType = when (info.actType) {
            ActType.COUPON.actType -> "1"
            ActType.CDKEY.actType -> "2"
            ActType.LINK.actType -> "3"
            else -> "0"
        }
        val welfareId = info.activityId
        val welfareName = info.name
        val welfareStatus = when (info.activityStatus) {
            ActStatus.NOT_START.status -> "not"
            ActStatus.NOT_GET.status,
            ActStatus.HAS_GET.status -> "in"
            else -> "end"
        }
        // Only the first award's leftLimit counts, and it defaults to 0 when the list is null or
        // empty.
        val leftLimit = info.awardList?.takeIf { it.isNotEmpty() }?.let {
            it[0].leftLimit
        } ?: 0
        // The checks run in order, so an item that is both used and got reports 4 rather than 2.
        val btnStatus = when {
            info.canGetWelfare() -> "1"
            info.hasUsed() -> "4"
            info.hasGotWelfare() -> "2"
            info.activityStatus == ActStatus.NOT_GET.status && leftLimit == 0 -> "3"
            info.activityStatus == ActStatus.END_NOT_GET.status || info.activityStatus == ActStatus.END_GET.status -> "5"
            else -> "0"
        }
        val source = getCategoryId()
        val params = mapOf(
            "gameid" to gameId.toString(),
            "game_package" to packageName,
            "number" to number.toString(),
            "welfare_type" to welfareType,
            "welfareid" to welfareId,
            "welfare_name" to welfareName,
            "welfare_status" to welfareStatus,
            "button_status" to btnStatus,
            "click_pos" to clickPos,
            "source" to source.toString(),
            "from" to from
        )
        EventTracker.trackWithMap(EventCatalog.WELFARE_CLICK, params)
    }

    /**
     * When the UI state is a fetched subscription status, a subscribed user runs the
     * subscribe-click lambda and an unsubscribed one sees the confirm dialog of type 2. Any other
     * state runs the button-click handler.
     */
    fun handleWelfareClick(welfareInfo: WelfareInfo) {
        val uiState = welfareCallback.getUiState()
        val subscribeStatus = uiState as? UIState.FetchedGameSubscribeStatus
        if (subscribeStatus != null) {
            if (subscribeStatus.hasSubscribed) {
                @Suppress("UNCHECKED_CAST")
                fragment.lifecycleScope.launchWhenResumed(
                    WelfareSubscribeClickLambda(this@GameWelfareDelegate, null) as suspend CoroutineScope.() -> Unit
                )
            } else {
                GameSubscribeConfirmDialogFragment.showWithDefaults(
                    fragment = fragment,
                    type = 2,
                    welfareInfo = welfareInfo,
                    onConfirm = DelegateActionCallback(this@GameWelfareDelegate)
                )
            }
        } else {
            fragment.lifecycleScope.launchWhenResumed {
                SubscribeGameWelfareBtnClick(this@GameWelfareDelegate, welfareInfo)()
            }
        }
    }

    /**
     * Both user-info arguments are ignored here; each change schedules the same continuation for
     * the next resumed state.
     */
    override fun invoke(oldUserInfo: MetaUserInfo?, newUserInfo: MetaUserInfo?) {
        @Suppress("UNCHECKED_CAST")
        fragment.lifecycleScope.launchWhenResumed(
            GameWelfareInvokeContinuation(this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Delegates to GameLaunchInteractor.initGameAssist, and welfareId may be null.
     */
    internal suspend fun fetchWelfareCode(context: Context, packageName: String, welfareId: String?) =
        welfareInteractorLazy.value.initGameAssist(context, packageName, welfareId)

    /**
     * Host-side contract: the fragment supplies app, UI and resource state and receives join
     * results, dialog dismissal and refresh requests.
     */
    interface WelfareCallback {

        fun getUiState(): UIState

        suspend fun checkLogin(): Boolean

        fun dismissDialog()

        fun getPageSource(): Int

        fun getAppInfo(): MetaAppInfoEntity

        fun getResId(): ResIdBean

        fun getJoinNumber(): Int

        fun onJoinSuccess(welfareInfo: WelfareInfo, joinInfo: WelfareJoinInfo)

        fun onTaskCompleted()

        fun refreshWelfare()

        fun showWelfareDialog(welfareInfo: WelfareInfo)
    }
}
