/*
 * Routes a deep-link Uri to an in-app screen or action according to its path, reading the screen's
 * inputs from query parameters. The single entry point switches on the path and, for each known
 * one, navigates through the given fragment's NavController or a navigator helper, or falls back
 * to opening the home tab through the activity. Shared state lives in a key-value store and
 * interactors resolved from the Koin global context, either lazily or afresh on each call. The
 * "/web/web" path can recurse into the same method when its embedded url is itself an app scheme
 * link.
 */
package deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.model.DataRelayInfo
import com.meta.box.data.model.SendRalviLiaInviteData
import com.meta.box.data.model.appraise.JumpAppraisePageInfo
import com.meta.box.data.model.event.DeepLinkNewIntentEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.MetaVerseGameStartScene
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util.getQueryParams
import app.kv.MetaKVStore
import app.talvolor.label.LabelGameSetFragmentArgs
import app.metaverse.launch.TSLaunchParams
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import app.navigation.CommunityNav
import app.navigation.EditorNavigator
import app.navigation.FriendNavigator
import app.navigation.GameDetailNavigator
import app.navigation.NavigationHelper
import app.navigation.WebNavigator
import app.launch2.TSLaunch
import app.util6.CenteredToastAction
import app.util6.TimeFormatter
import app.util6.ToastUtil2
import app.util6.WebViewUtils

import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext

/**
 * Stateless apart from the two lazy dependency holders below, so it can be called from any screen
 * that owns an Activity and optionally a Fragment.
 */
object SchemeJumpUtil2 {

    /**
     * Resolved from the Koin global context on first access only, so Koin must already be started
     * before the first "/main/main" link is handled.
     */
    private val kvLazy = lazy {
        GlobalContext.get().get<MetaKVStore>()
    }

    /**
     * Used only by "/family/photohall" to accept a match request; the other family paths resolve
     * the same interactor type directly from GlobalContext on every call.
     */
    private val interactorLazy = lazy {
        GlobalContext.get().get<RalviLiaInteractor>()
    }

    /**
     * Returns true when the path is recognised, even if nothing was navigated because fragment is
     * null or the feature is off. Returns false for an unknown path, and for a few known paths
     * when a required parameter is missing: ugc_id, game_code or package_name on UGC launch,
     * ugc_id on UGC detail, commentId on appraise detail when a fragment is given, and id or name
     * on game collection. Most navigation needs a non-null fragment, while home-tab fallbacks only
     * need the activity.
     */
    @JvmStatic
    fun parseUriAndJump(activity: Activity, fragment: Fragment?, uri: Uri, onUnhandledUri: ((uri: Uri) -> Unit)?): Boolean {
        Logger2.d("Kestrel_SchemeJumpUtil: parseUriAndJump - $uri, path:${uri.path}")
        when (uri.path) {
            "/main/main" -> {
                // The !! throws when super_game_id is absent, and runCatching turns that into an
                // empty string, so a missing parameter leaves both stored values untouched.
                val gameIdString = runCatching { uri.getQueryParameter("super_game_id")!! }.getOrDefault("")
                if (gameIdString.isNotEmpty()) {
                    // A numeric value such as "123" is stored as the id 123L; any other value is
                    // read as a Boolean, so "true" stores true and "abc" stores false.
                    if (TextUtils.isDigitsOnly(gameIdString)) {
                        kvLazy.value.localKvStore.deepLinkQuameNixId = gameIdString.toLong()
                    } else {
                        kvLazy.value.localKvStore.isShowDeeplinkQuameNix = gameIdString.toBoolean()
                    }
                }
                // Posted before switching tabs, so that subscribers can react to the deep link and
                // read the values just written to the store.
                EventBus.getDefault().post(DeepLinkNewIntentEvent())
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/library" -> {
                // This path and all others that only call openHomeTab ignore their query
                // parameters and the fragment, and always report the link as handled.
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/home/category" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/home/rank" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/home/rank" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/home/category" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/rank" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/video" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/poker" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/find" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/novel" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/newCommunity" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/main/feedback" -> {
                // A missing or non-numeric gameId becomes null, and so does the string placed in
                // the bundle; source and gameName are passed through as they are, null included.
                val gameId = uri.getQueryParameter("gameId")?.toLongOrNull()
                val gameName = uri.getQueryParameter("gameName")
                val source = uri.getQueryParameter("source")
                // Navigation is skipped silently when fragment is null, yet the branch still
                // returns true.
                fragment?.findNavController()?.navigate(
                    R.id.feedback,
                    bundleOf(
                        "source" to source,
                        "gameId" to gameId?.toString(),
                        "gameName" to gameName
                    )
                )
                return true
            }
            "/main/ugcgame/launch" -> {
                // When ugc_id is absent or not a Long, the let block is skipped and the branch
                // falls through to return false; inside the block, a missing game_code or
                // package_name also returns false from the whole method.
                uri.getQueryParameter("ugc_id")?.toLongOrNull()?.let { entityGameId ->
                    val gameCode = uri.getQueryParameter("game_code")
                        ?: return false
                    val packageName = uri.getQueryParameter("package_name")
                        ?: return false
                    // A missing or non-numeric category_id falls back to 101, the same default
                    // used by most other branches here.
                    val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
                        ?: 101

                    val entityGameName = uri.getQueryParameter("game_name") ?: ""
                    fragment?.let { fragmentNonNull ->
                        if (!MetaVerseLoader.available()) {
                            ToastUtil2.showToastIfNotEmpty("引擎未就绪，请稍后重试！")
                        } else {
                            val resIdBean = ResIdBean().setGameId(entityGameId.toString()).setTsType(ResIdBean.TS_TYPE_UCG)
                                .setCategoryID(categoryId).setGameCode(gameCode)
                            // A minimal entity built only from the link: the version code is fixed
                            // at 1 and the resource type is fixed to the metaverse string.
                            val meta = MetaAppInfoEntity(
                                id = entityGameId,
                                packageName = packageName,
                                displayName = entityGameName,
                                appVersionCode = 1L,
                                resType = "METAVERSE"
                            )
                            // The start scene is shown before launching and handed to the
                            // listener, so the listener can react to the launch outcome with the
                            // same scene instance.
                            val scene = MetaVerseGameStartScene(fragmentNonNull)
                            scene.start()
                            val tsLaunch = TSLaunch()
                            // Observation is bound to the fragment's view lifecycle, so the
                            // fragment must have a created view when this link is handled; the
                            // listener stops receiving once that view is destroyed.
                            tsLaunch.observe(
                                owner = fragmentNonNull.viewLifecycleOwner,
                                listener = TsLaunchListener(fragmentNonNull, scene),
                            )
                            val params = TSLaunchParams(meta).apply { this.resIdBean = resIdBean }
                            tsLaunch.launchUgc(activity, params)
                        }
                    }
                    // Returned whether the launch ran, was refused by the engine check, or was
                    // skipped because fragment is null.
                    return true
                }
                return false
            }
            "/editor/build" -> {
                val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
                    ?: 101
                // A missing or non-numeric tab gives -1, which is passed on as initTab for the
                // editor to interpret.
                val topTab = uri.getQueryParameter("tab")?.toIntOrNull() ?: -1
                if (fragment != null) {
                    EditorNavigator.navigateToEditor(fragment, categoryId, initTab = topTab)
                }
                return true
            }
            "/editor/ugc/detail" -> {
                uri.getQueryParameter("ugc_id")?.toLongOrNull()?.let { ugcId ->
                    val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull() ?: 101
                    // parent_id, comment_id and reply_id are optional and forwarded as-is, so a
                    // null value simply means no comment or reply is targeted.
                    val parentId = uri.getQueryParameter("parent_id")
                    val commentId = uri.getQueryParameter("comment_id")
                    val replyId = uri.getQueryParameter("reply_id")
                    fragment?.let { fragmentNonNull ->
                        // 跳转到UGC详情页面
                        GameDetailNavigator.navigateToUgcDetail(
                            fragmentNonNull,
                            ugcId, ResIdBean().setCategoryID(categoryId),
                            parentId,
                            messageId = commentId, replyId = replyId
                        )
                    }
                    return true
                }

                return false
            }
            // my published list of yh scheme
            "/yh/ugc/published" -> {
                // Tracks the page-show event only when a fragment is present, then opens the
                // archived home tab with jumpPublished set to true; the recommend path below opens
                // the same destination with false.
                if (fragment != null) {
                    EventTracker.trackEvent(EventCatalog.UGC_PAGE_SHOW)
                    val bundle = bundleOf(
                        "jumpPublished" to true,
                    )
                    fragment.findNavController().navigate(
                        R.id.archivedHomeTabFragment,
                        bundle,
                        null,
                    )
                }
                return true
            }
            "/yh/ugc/recommend" -> {
                if (fragment != null) {
                    EventTracker.trackEvent(EventCatalog.UGC_PAGE_SHOW)
                    val bundle = bundleOf(
                        "jumpPublished" to false,
                    )
                    fragment.findNavController().navigate(
                        R.id.archivedHomeTabFragment,
                        bundle,
                        null,
                    )
                }
                return true
            }
            "/ugc/creator/post" -> {
                // Both the feature toggle and a non-null fragment are required; if either is
                // missing, the closed-beta toast is shown instead.
                if (PandoraToggle.enableCreatorCenterPublish && fragment != null) {
                    val circleId = uri.getQueryParameter("circle_id")
                    val circleName = uri.getQueryParameter("circle_name")
                    val blockId = uri.getQueryParameter("block_id")
                    val defaultText = uri.getQueryParameter("default_text")
                    val defaultTitle = uri.getQueryParameter("default_title")
                    // The default text and title go through this extra bundle, with null values
                    // kept, while circle and block ids are passed as separate arguments.
                    val extraBundle: Bundle = bundleOf(
                        "is_ugc_event" to true,
                        "default_text" to defaultText,
                        "default_title" to defaultTitle,
                    )
                    CommunityNav.openPublishPost(
                        fragment, false, null, null, circleId, circleName,
                        articleBlockId = blockId, extraMap = extraBundle
                    )
                } else {
                    ToastUtil2.runOnMain(CenteredToastAction(R.string.close_beta_version_stay_tuned))
                }
                return true
            }
            "/start/kefu/module" -> {
                MainJumpHelper.openHomeTab(activity)
                return true
            }
            "/mgs/game/share" -> {
                // A missing or empty share_id opens the home tab rather than processing the share.
                val shareIdKey = uri.getQueryParameter("share_id")
                if (shareIdKey.isNullOrEmpty()) {
                    MainJumpHelper.openHomeTab(activity)
                    return true
                }

                val mgsKV = GlobalContext.get().get<MetaKVStore>().mgsKV
                val todayDate = TimeFormatter.getTodayString()
                // Records which share id was processed on which day; for share_id "abc" the stored
                // value is "abc_" followed by today's formatted date.
                val todaySaveValue = "${shareIdKey}_$todayDate"
                mgsKV.shareIdProcessTime = todaySaveValue
                val dallaVelInteractor = GlobalContext.get().get<DallaVelInteractor>()
                // The application context comes from Koin, and fragment is passed as given, null
                // included.
                dallaVelInteractor.showDallaVel(GlobalContext.get().get<Context>(), activity, fragment, shareIdKey)
                return true
            }
            "/detail/game", "/detail/compat", "/main/recommend", "/main/home/recommend" -> {
                val keyGameId = uri.getQueryParameter("key_game_id")
                // Only an all-digit value counts, so "42" gives 42, while "-5", "abc" or a missing
                // parameter give 0 and lead to the home-tab fallback below.
                val gameId = if (!keyGameId.isNullOrEmpty() && TextUtils.isDigitsOnly(keyGameId)) {
                    keyGameId.toLong()
                } else {
                    0L
                }
                val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
                    ?: 101
                if (gameId > 0 && fragment != null) {
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        gameId,
                        ResIdBean().setCategoryID(categoryId).setExtras(uri.getQueryParams()),
                        "",
                    )
                } else {
                    MainJumpHelper.openHomeTab(activity)
                }
                return true
            }
            "/web/web" -> {
                // '#' inside the embedded url would otherwise be taken as the fragment of the outer uri
                val builtinUrl = uri.toString()
                val newUri = Uri.parse(builtinUrl.replace("#", "井号"))
                val from = newUri.getQueryParameter("from")
                val keyGamePkg = newUri.getQueryParameter("key_game_pkg")
                val url = newUri.getQueryParameter("url")?.replace("井号", "#")
                if (!url.isNullOrEmpty() && fragment != null) {
                    // An embedded app-scheme link is dispatched again with no unhandled callback,
                    // so an unknown inner path opens the home tab, and its result becomes this
                    // call's result.
                    if (WebViewUtils.isAppSchemeLink(url)) {
                        return parseUriAndJump(activity, fragment, Uri.parse(url), null)
                    }
                    // The from parameter becomes the page title and key_game_pkg the package;
                    // nothing opens when url is empty or fragment is null.
                    WebNavigator.openWebPage(fragment, title = from, url = url, pkg = keyGamePkg)
                }

                return true
            }
            "/chat/conversation" -> {
                val targetId = uri.getQueryParameter("targetId")
                val name = uri.getQueryParameter("name")
                // A conversation opens only when both targetId and a fragment are present; name
                // may be null.
                if (!targetId.isNullOrEmpty() && fragment != null) {
                    // one conversation.
                    FriendNavigator.navigateToConversation(fragment, targetId, name)
                }
                return true
            }
            "/player/home" -> {
                // Defaults kept in case parameter reading throws: an empty player id and no
                // source.
                var playerId = ""
                var source: String? = null
                runCatching {
                    playerId = uri.getQueryParameter("playerId") ?: ""
                    source = uri.getQueryParameter("source")
                }
                if (fragment != null) {
                    // A null or blank source is replaced by "scheme", so the target always
                    // receives a non-empty source.
                    CommunityNav.openTelleVio(
                        fragment = fragment, source = source?.takeIf { it.isNotBlank() } ?: "scheme", uuidOther = playerId
                    )
                }
                return true
            }
            "/opengame/game" -> {
                val infoJson = uri.getQueryParameter("info")
                // Invalid JSON is logged and treated as missing info; when the info parameter is
                // absent, Gson returns null for the null string, which leads to the same home-tab
                // fallback.
                val info = try {
                    GsonUtil.gson.fromJson(infoJson, DataRelayInfo::class.java)
                } catch (e: Exception) {
                    Logger2.e(e, "GsonUtil gsonSafeParse")
                    null
                }
                val gameId = info?.gameId
                if (gameId == null) {
                    MainJumpHelper.openHomeTab(activity)
                    return true
                }
                if (fragment != null) {
                    // The category is read only once a fragment is known to be present, and the
                    // extras again carry every query parameter.
                    val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
                        ?: 101
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        gameId,
                        ResIdBean().setCategoryID(categoryId).setExtras(uri.getQueryParams()),
                        "",
                    )
                } else {
                    MainJumpHelper.openHomeTab(activity)
                }
                return true
            }
            // appraise
            "/appraise/detail" -> {
                // commentId is required only when a fragment exists; without a fragment, the
                // branch returns true without reading any parameters.
                if (fragment != null) {
                    val commentId = uri.getQueryParameter("commentId") ?: return false
                    val replyId = uri.getQueryParameter("replyId")
                    // A missing or non-numeric gameId is passed as 0 together with the comment and
                    // reply to jump to.
                    val gameId = uri.getQueryParameter("gameId")?.toLongOrNull() ?: 0L
                    val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull() ?: 101
                    val jumpInfo = JumpAppraisePageInfo(commentId, replyId)
                    GameDetailNavigator.navigateToGameDetail(
                        fragment, gameId,
                        ResIdBean().setCategoryID(categoryId),
                        "",
                        jumpAppraisePageInfo = jumpInfo
                    )
                }
                return true
            }
            "/community/game/main" -> {
                // A circle id takes precedence: when present and a fragment exists, the circle
                // opens with game id 0 and the key_game_id parameter is never read.
                val keyPrireNixId = uri.getQueryParameter("key_game_circle_id")
                if (keyPrireNixId.isNullOrEmpty().not() && fragment != null) {
                    CommunityNav.openPrireNixMain(fragment = fragment, gameId = 0L, prireNixId = keyPrireNixId)
                    return true
                }

                val keyGameIdString = uri.getQueryParameter("key_game_id")
                val keyGameId = if (!keyGameIdString.isNullOrEmpty() && TextUtils.isDigitsOnly(keyGameIdString)) {
                    keyGameIdString.toLong()
                } else {
                    0L
                }
                // Reached also when fragment is null and no circle id was given; a non-positive or
                // unparsable key_game_id opens the home tab.
                if (keyGameId <= 0) {
                    MainJumpHelper.openHomeTab(activity)
                    return true
                }
                val keyGamePkg = uri.getQueryParameter("key_game_pkg")
                val keyTsGame = uri.getQueryParameter("key_ts_game")
                if (fragment != null) {
                    CommunityNav.openPrireNixMain(
                        fragment = fragment,
                        gameId = keyGameId,
                        prireNixId = null,
                        isTsGame = "1".equals(keyTsGame),
                        packageName = keyGamePkg
                    )
                }
                return true
            }
            "/community/forum/detail" -> {
                val resId = uri.getQueryParameter("resId")
                // A missing resId or a null fragment both fall back to the home tab.
                if (resId.isNullOrEmpty() || fragment == null) {
                    MainJumpHelper.openHomeTab(activity)
                    return true
                }
                val commentId = uri.getQueryParameter("commentId")
                val replyId = uri.getQueryParameter("replyId")
                // This path's default category is 4823, unlike the 101 used by the other branches.
                val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull() ?: 4823
                CommunityNav.openArticleDetail(
                    fragment, resId, commentId = commentId, replyId = replyId, categoryId = categoryId, source = "13"
                )
                return true
            }
            "/game/collection" -> {
                val id = uri.getQueryParameter("id") ?: return false
                val name = uri.getQueryParameter("name") ?: return false
                // Type defaults to 2; any other number is mapped to 1, so type=5 opens the
                // collection with 1, and a non-numeric type behaves like 2.
                val type = uri.getQueryParameter("type")?.toIntOrNull() ?: 2
                if (fragment != null) {
                    if (type == 2)
                        fragment.findNavController().navigate(
                            R.id.game_collection,
                            LabelGameSetFragmentArgs(name, id, 2).toBundle()
                        )
                    else
                        fragment.findNavController().navigate(
                            R.id.game_collection,
                            LabelGameSetFragmentArgs(name, id, 1).toBundle()
                        )
                }
                return true
            }
            "/family/myphoto" -> {
                // Each family path checks isEnabled on the interactor resolved at call time; when
                // the feature is off, the link is still reported as handled.
                if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled() && fragment != null) {
                    NavigationHelper.openRalviLia(fragment, 2L, "my_match")
                }
                return true
            }
            "/family/syritor" -> {

                if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled() && fragment != null) {
                    NavigationHelper.openRalviLia(fragment, 0L, "match_hall")
                }

                return true
            }
            "/family/photohall" -> {
                if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled()) {
                    val friendId = uri.getQueryParameter("friendId")
                    // The match apply is accepted whenever friendId is present, even an empty
                    // string, before any navigation takes place.
                    friendId?.let {
                        interactorLazy.value.agreeMatchApply(it, true)
                    }

                    // Only "1" sets the flag: a non-numeric value throws in toInt and is caught as
                    // false, and a missing value compares null to 1 and is also false, giving type
                    // 2 instead of 10.
                    val localUniFlag = runCatching { uri.getQueryParameter("local_uni_flag")?.toInt() == 1 }.getOrDefault(false)
                    val type = if (localUniFlag) 10L else 2L
                    // With no friend id the photo hall opens; with one, the my-match view opens,
                    // both using the type chosen above.
                    if (friendId.isNullOrEmpty()) {
                        if (fragment != null) {
                            NavigationHelper.openRalviLia(fragment, type, "photo_hall")
                        }
                    } else if (fragment != null) {
                        NavigationHelper.openRalviLia(fragment, type, "my_match")
                    }
                }
                return true
            }
            "/family/web/mymatch" -> {
                if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled()) {
                    val friendId = uri.getQueryParameter("friendId")
                    val portrait = uri.getQueryParameter("portrait")
                    val matchText = uri.getQueryParameter("matchText")
                    val nickname = uri.getQueryParameter("nickname")
                    // friendId and a fragment are required; the other display fields default to
                    // empty strings, and the notice label comes from the fragment's resources.
                    if (friendId != null && fragment != null) {
                        val sendRalviLiaInviteData = SendRalviLiaInviteData(
                            portrait ?: "",
                            friendId,
                            matchText ?: "",
                            nickname ?: "",
                            6L,
                            fragment.getString(R.string.notice_look)
                        )
                        // The invite is sent through the interactor's notice call with the
                        // fragment's own context and activity, which requires the fragment to be
                        // attached at this point.
                        val dallaVelInteractor = GlobalContext.get().get<DallaVelInteractor>()
                        dallaVelInteractor.notice(
                            fragment.requireContext(),
                            fragment.requireActivity(),
                            fragment,
                            "send_match_ask",
                            sendRalviLiaInviteData,
                            null,
                            false
                        )
                    }
                }
                return true
            }
            "/family/web/photohall" -> {
                // Opens the photo hall with its own fixed type, again gated on the feature and a
                // non-null fragment.
                if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled() && fragment != null) {
                    NavigationHelper.openRalviLia(fragment, 6L, "photo_hall")

                }
                return true
            }
            else -> {
                // A caller-supplied callback replaces the default home-tab fallback; either way
                // the method returns false, so callers can tell the path was not recognised.
                if (onUnhandledUri == null) {
                    MainJumpHelper.openHomeTab(activity)
                } else {
                    onUnhandledUri(uri)
                }
                return false
            }
        }
    }
}
