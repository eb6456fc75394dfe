/*
 * Hosts the app's main screen: onCreate runs a SceneSequence of startup scenes (no-space, legal,
 * repair, recommend tag list, legal dialog, cold splash, then an end scene), and its goMain
 * callback shows or adds the NavHostFragment, sets navController and replays any stored intent.
 * handleIntent routes each intent by its KEY_JUMP_ACTION extra to a destination or, by default, to
 * the deep-link handler. Intents that arrive while navController is still null wait in
 * pendingIntent. Command listeners and EventBus subscriptions are added in onCreate and removed in
 * onDestroy, and isFront decides how command messages are shown.
 */
package com.meta.box.ui.main

import trace.TraceLogger
import app.analytics.EventTracker
import android.content.ComponentCallbacks
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AccountLogoutCollector
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.DispatchAction
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.CmdUserLogoutMessage
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.GsonUtil
import app.editor.AvatarGameLoader
import app.editor.MainViewModel
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import logging.Logger2
import app.navigation.GameDetailNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import ad.control.AdManager
import ad.control.BobtailOpenDialogTask
import ad.control.prepare
import app.analytics.EventCatalog
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseActivity2
import androidx.viewbinding.ViewBinding
import app.viewbinding.property.ActivityViewBindingProperty
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.interactor.SpaceManagementInteractor
import com.meta.box.data.model.CmdSendRalviLiaInviteMessage
import com.meta.box.data.model.CmdSendFriendAskMessage
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.game.GameDetailArg
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.mgs.CmdMgsInviteDataMessage
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.data.model.share.ShareLeCoinEvent
import app.viewbinding.NavHostStubsBinding as ActivityMainBinding
import com.meta.box.function.download.DownloadNotificationService
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.post.PublishPostFragmentArgs
import com.meta.box.ui.detail.inout.GameDetailInOutFragmentArgs
import com.meta.box.ui.detail.origin.GameDetailFragmentArgs
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import config.LocationConfig
import outside.OutsideFloatingManager
import gameevent.StartGameEvent
import gameevent.StartGameReplyEvent
import app.editor.FinishOnMainListener
import app.editor.LegalScene
import app.editor.RepairScene
import app.editor.TokenInvalidObserver
import app.editor.BackPressCallback
import app.editor.MainBottomNavigationItem
import app.editor.ThemeColorListener
import app.editor.SceneSequence
import app.editor.RecommendTagListScene
import app.editor.ChainedTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.MetaLocationHandler
import app.location.LocationResult
import command.CommandMessageRegistry
import app.dalvato.MgsGameLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import permission.LocationPermissionCallback
import app.navigation.LoginNav
import app.navigation.CommunityNav
import app.navigation.PkgDetailNavigator
import app.navigation.WebNavigator
import deeplink.MetaDeepLink
import app.share.help.ShareLeCoinHelpDialog
import app.share.ShareUtils
import ad.splash.ColdSplashScene
import app.editor.NoSpaceScene
import app.editor.LegalDialogScene
import com.meta.box.data.interactor.ProxyStartupInteractor
import app.result.TokenInvalid
import androidx.core.app.NotificationManagerCompat
import app.util6.ToastUtil2
import app.util2.AppUtils
import timber.log.Timber

/**
 * Fixed set of navigation destination IDs; in this file it is read only through MainActivity's
 * permissionHelperLazy, so the set is built on first access.
 */
internal fun topLevelDestinations(): Set<Int> = setOf(
    R.id.gameDetail, R.id.gameDetailInOut, R.id.prireNixMainFragment,
    R.id.articleDetail, R.id.publishPost, R.id.operatePrinoRaSetting, R.id.chatSetting, R.id.login,
    R.id.my_game, R.id.parentalModelHome, R.id.realName, R.id.my_screen_record, R.id.simple_player,
    R.id.search, R.id.web
)

/**
 * Fetched from the global Koin container; MainActivity reaches it through the lazy
 * editorGamePreloader, so the lookup waits until goMain first preloads or releases it.
 */
internal fun resolveAvatarGameLoader(): AvatarGameLoader = GlobalContext.get().get()

// Starts downloading the game described by the JSON in the "info" extra, if it can be parsed.
internal suspend fun downloadFromIntent(intent: Intent) {
    // A missing "info" extra gives a null string, for which Gson returns null; malformed JSON
    // throws, is logged and also yields null, so in both cases no download starts.
    val entity: MetaAppInfoEntity? = try {
        GsonUtil.gson.fromJson(intent.getStringExtra("info"), MetaAppInfoEntity::class.java)
    } catch (e: Exception) {
        Logger2.logError(e, "GsonUtil gsonSafeParse")
        null
    }
    if (entity != null) {
        // Category ID 10001 tags this download's source in the ResIdBean; the remaining
        // startDownload arguments are fixed literals.
        val resIdBean = ResIdBean().setCategoryID(10001)
        // Resolved from GlobalContext because this top-level function has no component scope,
        // unlike MainActivity's own downloadInteractor.
        val downloadInteractor = GlobalContext.get().get<GameDownloaderInteractor>()
        downloadInteractor.startDownload(entity, 0f, resIdBean, 0, false)
    }
}

// Starts the download, then opens the game detail page on the main thread after a short delay.
internal suspend fun openGameDetailFromIntent(intent: Intent, navHostFragment: NavHostFragment) {
    // Same parse as downloadFromIntent; on failure the function returns before both the download
    // and the navigation.
    val entity: MetaAppInfoEntity? = try {
        GsonUtil.gson.fromJson(intent.getStringExtra("info"), MetaAppInfoEntity::class.java)
    } catch (e: Exception) {
        Logger2.logError(e, "GsonUtil gsonSafeParse")
        null
    }
    if (entity == null) {
        return
    }
    val resIdBean = ResIdBean().setCategoryID(10001)
    val downloadInteractor = GlobalContext.get().get<GameDownloaderInteractor>()
    downloadInteractor.startDownload(entity, 0f, resIdBean, 0, false)
    // The caller launches this on Dispatchers.IO, so the 500 ms wait does not block the UI thread;
    // navigation then switches to Main because NavController calls must run there.
    delay(500L)
    withContext(Dispatchers.Main) {
        // The same ResIdBean with category 10001 tags both the download and the detail page.
        GameDetailNavigator.navigateToGameDetail(
            navHostFragment, entity.id, resIdBean, entity.packageName, entity.cdnUrl, entity.iconUrl,
            entity.displayName
        )
    }
}

/**
 * Installed as the scene sequence's onEndCallback and also called directly when the scenes start.
 * During a cold launch it stamps the splash time, and in every case it stamps mainLayoutStartTime,
 * which goMain subtracts from mainLayoutEndTime for its cost log.
 */
internal fun recordSplashFragmentCreate() {
    if (EventTracker.TimingStats.isColdLaunch) {
        EventTracker.TimingStats.coldLaunchSplashTime = System.currentTimeMillis()
        Logger2.log("ColdAppLaunch onSplashFragCreate")
    }
    EventTracker.TimingStats.mainLayoutStartTime = System.currentTimeMillis()
}

/**
 * Resolves from the given component's own Koin scope instead of GlobalContext; MainActivity passes
 * itself through its lazy downloadInteractor.
 */
internal fun resolveDownloadInteractor(callbacks: ComponentCallbacks): GameDownloaderInteractor =
    callbacks.getKoinScope().get()

internal fun resolveMetaKV(callbacks: ComponentCallbacks): MetaKVStore =
    callbacks.getKoinScope().get()

internal fun resolveUniGameStatusInteractor(callbacks: ComponentCallbacks): UniGameStatusInteractor =
    callbacks.getKoinScope().get()

/**
 * Inflates without a parent and without attaching, then bind wraps the root view;
 * ActivityViewBindingProperty calls this to create MainActivity's binding.
 */
internal fun inflateActivityMainBinding(activity: ComponentActivity): ActivityMainBinding {
    val layoutInflater = activity.layoutInflater
    return ActivityMainBinding.bind(layoutInflater.inflate(R.layout.activity_main, null, false))
}

/**
 * Resolves with no qualifier or key and empty CreationExtras, so repeated calls with the same
 * ViewModelStore get the instance already stored there, including after a configuration change.
 */
internal fun resolveMainViewModel(owner: ViewModelStoreOwner, scope: Scope): MainViewModel =
    resolveViewModel(MainViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope, null)

internal fun viewModelStoreOf(activity: ComponentActivity): ViewModelStore = activity.viewModelStore

// A logout command from another device either logs out the current account or drops the named one.
internal suspend fun handleUserLogout(message: CmdUserLogoutMessage, activity: MainActivity) {
    // A message whose onlyId equals this device's own ID is ignored entirely.
    val deviceInfoProvider = GlobalContext.get().get<DeviceInfoProvider>()
    if (message.content.onlyId != deviceInfoProvider.onlyId()) {
        val accountInteractor = GlobalContext.get().get<AccountInteractor>()
        if (accountInteractor.isCurrentUser(message.content.uuid)) {
            // Passing false skips the empty-token early return, so a full logout runs unless one
            // is already in progress.
            activity.logoutWhenTokenInvalid(false)
        } else {
            val uuid = message.content.uuid
            // For another account, only its local entry is removed, and a DispatchAction carrying
            // its uuid tells the login-state callbacks about the change.
            accountInteractor.metaKV.localAccountKV.removeUser(uuid)
            accountInteractor.loginStateCallbacks.dispatch(DispatchAction(uuid))
        }
    }
}

// Handles an intent that arrived before navigation was ready.
internal suspend fun handlePendingIntentAfterCreate(activity: MainActivity) {
    // Called from goMain right after navController is assigned; after a 50 ms delay it replays the
    // stored intent only when both it and navController are non-null, then clears it so the same
    // intent is not handled twice.
    delay(50L)
    val intent = activity.pendingIntent
    if (intent != null && activity.navController != null) {
        activity.handleIntent(intent)
        activity.pendingIntent = null
    }
}

class MainActivity : BaseActivity2() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads;
     * the view model comes from the activity's Koin scope and its ViewModelStore.
     */
    val viewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) { resolveMainViewModel(this, getKoinScope()) }
    /**
     * Built on first access by the property delegate; createViewBinding hands this same binding to
     * BaseActivity2.
     */
    val binding: ActivityMainBinding by ActivityViewBindingProperty(this) {
        inflateActivityMainBinding(this)
    }

    override fun createViewBinding(): ViewBinding = binding

    // Destinations on which MainActivity's own back handling stays off (ThemeColorListener).
    val permissionHelperLazy = lazy { topLevelDestinations() }
    val startupInteractor: ProxyStartupInteractor = GlobalContext.get().get()
    /**
     * Lazy, so the AvatarGameLoader is not looked up until goMain preloads or releases it.
     */
    val editorGamePreloader by lazy { resolveAvatarGameLoader() }
    /**
     * SYNCHRONIZED lazy, so concurrent first reads still resolve a single instance; onCreate reads
     * it to decide whether to start DownloadNotificationService.
     */
    val downloadInteractor: GameDownloaderInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { resolveDownloadInteractor(this) }
    /**
     * True between onResume and onPause; the command listeners read it, possibly off the main
     * thread, to choose between posting to EventBus and showing a notice.
     */
    val isFront = AtomicBoolean(false)
    /**
     * Set by the first accepted logoutWhenTokenInvalid call and cleared only in onDestroy, so one
     * activity instance starts at most one logout flow.
     */
    var isLogoutInProgress = false

    /**
     * Receives the NavController once goMain creates it, for code that observes rather than polls
     * navController.
     */
    val navControllerLiveData = MutableLiveData<NavController>()
    /**
     * Assigned near the end of onCreate; onDestroy and onSaveInstanceState read it and so depend
     * on onCreate having reached that assignment.
     */
    lateinit var sceneHelper: SceneSequence

    /**
     * Null until goMain runs; handleIntent, navigateUpTo and onBackPressed all check it before
     * using navigation.
     */
    var navController: NavController? = null

    /**
     * Holds the latest intent that arrived while navController was null; a later one replaces an
     * earlier one, so only the last is replayed.
     */
    var pendingIntent: Intent? = null

    /**
     * Starts at 0, so the first back press lands far outside the two-second window and only arms
     * the exit.
     */
    var lastBackPressedTime = 0L

    /**
     * In the background the invite content goes to EventBus subscribers; in the foreground it is
     * shown through handleCmdMessage with type "unit_invite".
     */
    val mgsInviteCmdListener: suspend (CmdMgsInviteDataMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBus.getDefault().post(message.content)
        } else {
            handleCmdMessage("unit_invite", message.content)
        }
    }

    /**
     * Same foreground check as the invite listener; foreground content is noticed with type
     * "send_friend_ask".
     */
    val sendFriendAskCmdListener: suspend (CmdSendFriendAskMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBus.getDefault().post(message.content)
        } else {
            handleCmdMessage("send_friend_ask", message.content)
        }
    }

    /**
     * Registered only when RalviLiaInteractor reports enabled; foreground content is noticed with
     * type "send_match_ask".
     */
    val sendRalviLiaInviteListener: suspend (CmdSendRalviLiaInviteMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBus.getDefault().post(message.content)
        } else {
            handleCmdMessage("send_match_ask", message.content)
        }
    }

    /**
     * Relaunches on lifecycleScope, so the handling runs inside the activity's lifecycle and is
     * cancelled when the activity is destroyed.
     */
    val userLogoutCmdListener: suspend (CmdUserLogoutMessage) -> Unit = { message ->
        lifecycleScope.launch {
            handleUserLogout(message, this@MainActivity)
        }
    }

    /**
     * Entry point for both TokenInvalid events and remote logout commands for the current account.
     */
    suspend fun logoutWhenTokenInvalid(tokenIsNullOrEmpty: Boolean) {
        Timber.e("tokenInterceptor logoutWhenTokenInvalid tokenIsNullOrEmpty:$tokenIsNullOrEmpty")
        // A null or empty token returns at once without logging out; otherwise the
        // isLogoutInProgress guard lets only the first call proceed.
        if (tokenIsNullOrEmpty) {
            return
        }
        if (isLogoutInProgress) {
            return
        }
        isLogoutInProgress = true
        val accountInteractor = GlobalContext.get().get<AccountInteractor>()
        // The login state is read before the logout starts, so TokenInvalidObserver learns whether
        // a user was signed in when the token failed.
        val isLogin = accountInteractor.isLoggedIn()
        // The logout flow is observed as LiveData with this activity as lifecycle owner, so
        // results stop arriving once the activity is destroyed.
        AccountLogoutCollector(accountInteractor, true).logout().asLiveData()
            .observe(this, TokenInvalidObserver(this, isLogin, accountInteractor))
    }

    fun handleCmdMessage(type: String, content: Any?) {
        // If no NavHostFragment exists yet, or the lookup throws, the message is dropped without a
        // notice.
        val hostFragment = runCatching { findNavHostFragment() }.getOrNull() ?: return
        GlobalContext.get().get<DallaVelInteractor>()
            .notice(this, this, hostFragment, type, content, null, false)
    }

    /**
     * Scans only the top-level fragments of supportFragmentManager and returns the first
     * NavHostFragment; before goMain adds it, the result is null.
     */
    fun findNavHostFragment(): NavHostFragment? {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is NavHostFragment) {
                return fragment
            }
        }
        return null
    }

    fun checkClickBackPressed() {
        Timber.d("MainSceneHelper checkClickBackPressed")
        // A second back press within two seconds sends the app to the home screen
        if (System.currentTimeMillis() - lastBackPressedTime < 2000L) {
            // Example: with the last press at 0, a press at 10 000 ms only records the time;
            // another press at 11 500 ms is 1 500 ms later, so this branch opens the home screen.
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_HOME)
            try {
                // If no activity can handle the home intent, the process exits with status 0
                // instead of staying open.
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
                exitProcess(0)
            }
            // After launching the home screen, the activity also finishes itself.
            finish()
            return
        }
        // Recorded only when the press did not exit, so the next press is measured from this one.
        lastBackPressedTime = System.currentTimeMillis()
        // Shows the hint text on the first press of a pair.
        ToastUtil2.showToastIfNotEmpty("再点一次退出")
    }

    /**
     * Before finishing, reports the outcome of a share started from an editor game, using
     * EditorGameInteractHelper state that jump action 17 set; only a non-blank pending package
     * triggers a report.
     */
    override fun finish() {
        if (!EditorGameInteractHelper.pendingPackage.isNullOrBlank()) {
            val source = EditorGameInteractHelper.pendingPackage
            if (source == "share.ugc.publish") {
                val shareInfo = EditorGameInteractHelper.shareInfo
                if (shareInfo != null) {
                    val platformInfo = SharePlatformInfo(
                        SharePlatformType.PrireNix,
                        R.drawable.icon_game_detail_share_game_circle,
                        R.string.game_detail_game_circle_title
                    )
                    // categoryId carries the result code: 0 reports success, 1 cancellation, and
                    // any other value failure, with one fixed reason text for 2, another for 3 and
                    // a generic one otherwise.
                    val result = when (EditorGameInteractHelper.categoryId) {
                        0 -> {
                            ShareResult.Success(platformInfo.platform, shareInfo)
                        }

                        1 -> {
                            ShareResult.Canceled(platformInfo.platform, shareInfo)
                        }

                        else -> {
                            ShareResult.Failed(
                                platformInfo.platform, shareInfo,
                                when (EditorGameInteractHelper.categoryId) {
                                    2 -> "未绑定手机号"
                                    3 -> "账号封禁"
                                    else -> "其他"
                                }
                            )
                        }
                    }
                    // The game code falls back to an empty string when absent; the trailing 2L is
                    // passed as a fixed value.
                    ShareUtils.reportShareResult(
                        shareInfo.gameInfo.id,
                        shareInfo.gameInfo.gameCode ?: "",
                        platformInfo.platform.platformCode,
                        result, shareInfo.shareId,
                        2L,
                    )
                    // Cleared after reporting so a later finish cannot report the same share
                    // again.
                    EditorGameInteractHelper.shareInfo = null
                }
            } else if (source == "share.role.screenshot") {
                val resultCode = EditorGameInteractHelper.categoryId
                val result: String
                val reason: String
                // Code 0 gives result "1" with an empty reason; any other code gives result "2"
                // with the code's digits as reason, e.g. code 3 gives reason "3".
                if (resultCode == 0) {
                    result = "1"
                    reason = ""
                } else {
                    reason = resultCode.toString()
                    result = "2"
                }
                EventTracker.trackEvent(
                    EventCatalog.EVENT_ROLE_SCREENSHOT_SHARE_RESULT,
                    "result" to result,
                    "reason" to reason
                )
            }
            // Resetting the package to an empty string makes the isNullOrBlank check fail on any
            // later finish, so each pending share is reported at most once.
            EditorGameInteractHelper.setCategoryAndPackage(pkg = "")
        }
        super.finish()
    }

    @Suppress("DEPRECATION")
    fun handleIntent(intent: Intent?) {
        // A null intent is ignored.
        intent ?: return
        // Before goMain has created navigation, the intent is stored and later replayed by
        // handlePendingIntentAfterCreate.
        if (navController == null) {
            pendingIntent = intent
            return
        }

        // -1 when the extra is missing, which falls to the else branch that handles deep-link
        // data.
        val jumpAction = intent.getIntExtra("KEY_JUMP_ACTION", -1)

        val clearStack =
            intent.getBooleanExtra("KEY_CLEAR_STACK", false)
        // The companion field outlives this activity instance; it is updated only for intents that
        // do not ask to clear the stack, and before the NavHostFragment check below, so it changes
        // even when no navigation follows.
        if (!clearStack) {
            mPackageNameFromGameBack = intent.getStringExtra("KEY_GAME_PACKAGE_NAME")
        }

        val fromId = intent.getLongExtra("KEY_FROM_GAME_ID", -1L)
        val fromTsGame =
            intent.getBooleanExtra("KEY_IS_TS", false)
        val fromPackageName =
            intent.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME")

        // Returns without navigating when no NavHostFragment exists.
        val hostFragment = findNavHostFragment() ?: return

        Timber.i("handleIntent: $jumpAction intent: $intent")
        when (jumpAction) {
            // Jump 1 selects a bottom tab (HOME by default), then pops back to main if it is in
            // the back stack or navigates to it if not; getBackStackEntry throws when the entry is
            // absent, which runCatching turns into null.
            1 -> {
                val tabId = intent.getIntExtra(
                    "KEY_BOTTOM_TAB_ITEM_ID",
                    MainBottomNavigationItem.HOME.itemId
                )
                viewModel.selectTab(tabId)
                val mainEntry = runCatching {
                    hostFragment.findNavController().getBackStackEntry(R.id.main)
                }.getOrNull()
                if (mainEntry == null) {
                    hostFragment.findNavController().navigate(R.id.main, null, null)
                } else {
                    // inclusive false keeps main itself and removes only the destinations above
                    // it.
                    hostFragment.findNavController().popBackStack(R.id.main, false)
                }
            }

            2 -> {
                // Without KEY_LOGIN_SOURCE the source is LoginSource.OTHER; the current
                // destination ID, or main when the back stack is empty, is passed along with the
                // game fields read above.
                val source = if (intent.hasExtra("KEY_LOGIN_SOURCE")) {
                    intent.getSerializableExtra("KEY_LOGIN_SOURCE") as LoginSource
                } else {
                    LoginSource.OTHER
                }
                LoginNav.openLogin(
                    hostFragment,
                    hostFragment.navController.currentBackStackEntry?.destination?.id ?: R.id.main,
                    fromTsGame,
                    fromId, fromPackageName,
                    source,
                )
            }

            // Reads its own copies of the from-game extras; the page type defaults to 1.
            3 -> {
                val fromGamePkg =
                    intent.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME")
                val fromGameId =
                    intent.getLongExtra("KEY_FROM_GAME_ID", -1L)
                val fromType =
                    intent.getIntExtra("KEY_FROM_REAL_NAME_PAGE", 1)

                PkgDetailNavigator.navigateToPkgDetail(hostFragment, fromGamePkg, fromType, fromGameId = fromGameId)
            }

            4 -> {
                val title = intent.getStringExtra("KEY_TITLE")
                val url = intent.getStringExtra("KEY_URL")
                // KEY_URL is required here: a missing value makes !! throw.
                WebNavigator.openWebPage(hostFragment, title, url!!, pkg = fromPackageName)
            }

            // Jump 5 requires KEY_EXTRA_BUNDLE, KEY_FROM_GAME_PACKAGE_NAME and
            // KEY_FROM_GAME_INSTALL_ENV_STATUS; each !! below throws if its extra is missing.
            5 -> {
                val params = intent.getBundleExtra("KEY_EXTRA_BUNDLE")
                val fromInstallEvnStatus =
                    intent.getStringExtra("KEY_FROM_GAME_INSTALL_ENV_STATUS")
                val autoDownloadGame =
                    intent.getBooleanExtra("KEY_AUTO_DOWNLOAD", false)
                var bundle = params!!
                val fromPkgName = fromPackageName!!
                val installEnvStatus = fromInstallEvnStatus!!
                // The destination is gameDetail only when both toggles are off; with either toggle
                // on it is gameDetailInOut.
                val isCloudGame =
                    !PandoraToggle.isUseUnifiedGameDetail && !PandoraToggle.isInAndOutToggle
                val resid = if (isCloudGame) {
                    R.id.gameDetail
                } else {
                    R.id.gameDetailInOut
                }
                // With either toggle on, the bundle is read as GameDetailFragmentArgs and rebuilt
                // as GameDetailInOutFragmentArgs, so gameDetailInOut receives its own argument
                // type.
                if (PandoraToggle.isUseUnifiedGameDetail || PandoraToggle.isInAndOutToggle) {
                    val arg = GameDetailFragmentArgs.fromBundle(bundle)
                    val res = arg.resIdBean
                    val gameId = arg.gId

                    // An empty game ID in the ResIdBean is filled from gId, e.g. gId 42 becomes
                    // "42".
                    if (res.getGameId().isNullOrEmpty()) {
                        res.setGameId(gameId.toString())
                    }
                    val inoutArg = GameDetailArg().apply {
                        id = gameId
                        this.resid = res
                        cdnUrl = arg.cdnUrl
                        packageName = arg.packageName
                        iconUrl = arg.iconUrl
                        displayName = arg.displayName
                    }
                    bundle = GameDetailInOutFragmentArgs(inoutArg).toBundle()
                }

                // These four keys are added on top of whichever bundle was chosen above.
                bundle.putLong("fromGameId", fromId)
                bundle.putString("fromPkgName", fromPkgName)
                bundle.putString("fromInstallEvnStatus", installEnvStatus)
                bundle.putBoolean("autoDownloadGame", autoDownloadGame)
                hostFragment.findNavController().navigate(resid, bundle, null)
            }

            7 -> {
                // Requires KEY_FROM_GAME_PACKAGE_NAME, which is passed on as gamePackageName.
                val gamePackage = fromPackageName!!
                hostFragment.findNavController().navigate(
                    R.id.parentalModelHome,
                    Bundle().apply {
                        putString("gamePackageName", gamePackage)
                    },
                    null,
                )
            }

            8 -> {}

            // Passes the from-game package (possibly null), game ID and TS flag to the screen
            // record page.
            9 -> {
                hostFragment.findNavController().navigate(
                    R.id.my_screen_record,
                    Bundle().apply {
                        putString("package_name", fromPackageName)
                        putLong("game_id", fromId)
                        putBoolean("is_ts_game", fromTsGame)
                    },
                    null,
                )
            }

            10 -> {
                // Like jump 4, requires KEY_URL; the trailing true is passed as a fixed argument.
                val url = intent.getStringExtra("KEY_URL")
                val title = intent.getStringExtra("KEY_TITLE")
                AppUtils.navigateToPlayer(
                    fromId,
                    hostFragment,
                    url!!,
                    fromPackageName,
                    title,
                    true,
                    fromTsGame,
                )
            }

            11 -> {
                // Jump 11 takes the game ID from KEY_GAME_ID and passes KEY_GAME_PACKAGE_NAME,
                // which must be present, as the package argument.
                val categoryId = intent.getLongExtra("KEY_GAME_ID", -1L)
                val pageTitle = intent.getStringExtra("KEY_GAME_PACKAGE_NAME")
                // Read again here; when true, popUpTo main (not inclusive) clears every
                // destination above main before the detail page opens, and when false no
                // NavOptions are passed.
                val clearStack =
                    intent.getBooleanExtra("KEY_CLEAR_STACK", false)
                val type = intent.getIntExtra("KEY_CATEGORY_ID", 0)
                val fromLinkOrNotice =
                    intent.getBooleanExtra("KEY_FROM_GAME_IS_TS", false)
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.main, false).build()
                // The ResIdBean carries the game ID as a string and KEY_CATEGORY_ID as its
                // category, 0 when absent.
                val resId = ResIdBean()
                    .setGameId(categoryId.toString())
                    .setCategoryID(type)
                GameDetailNavigator.navigateToGameDetail(
                    hostFragment,
                    categoryId,
                    resId,
                    pageTitle!!,
                    navOptions = if (clearStack) {
                        navOptions
                    } else null,
                    fromPkgName = fromPackageName,
                    fromGameIsTs = fromLinkOrNotice,
                )
            }

            12 -> {
                // A missing or differently typed extra gives null through as?, and then nothing
                // happens; the launch also needs the host fragment to be attached to a context.
                val inviteInfo: MgsInviteToMainInfo? = intent.getSerializableExtra(
                    "KEY_MGS_INVITE_INFO"
                ) as? MgsInviteToMainInfo
                if (inviteInfo != null) {
                    val context = hostFragment.context
                    if (context != null) {
                        MgsGameLauncher.checkMgsGameInfo(
                            context,
                            hostFragment,
                            inviteInfo.toPackageName,
                            inviteInfo.toGameId,
                            inviteInfo.roomInfo,
                            inviteInfo.source,
                            inviteInfo.joinMode,
                            inviteInfo.fromPackageName,
                            inviteInfo.fromGameId,
                            inviteInfo.fromTsGame,
                            inviteInfo.fromUuid,
                            inviteInfo.categoryId,
                        )
                    }
                }
            }

            13 -> {
                CommunityNav.openPrireNixMain(
                    hostFragment,
                    fromId,
                    null,
                    isTsGame = fromTsGame,
                    packageName = fromPackageName,
                )
            }

            14 -> {
                // The article opens only when KEY_RES_ID is present; the source string "14"
                // matches this jump number.
                val gameId = intent.getStringExtra("KEY_RES_ID")
                val rareGameId = intent.getLongExtra("KEY_GAME_ID", -1L)
                val categoryId = intent.getIntExtra("KEY_CATEGORY_ID", 0)
                if (gameId != null) {
                    CommunityNav.openArticleDetail(
                        hostFragment,
                        gameId,
                        rareGameId,
                        categoryId = categoryId,
                        source = "14",
                    )
                }
            }

            16 -> {
                // The bundle, possibly null, is passed as the dialog's arguments.
                val args = intent.getParcelableExtra<Bundle>("KEY_EXTRA_BUNDLE")
                hostFragment.findNavController().navigate(
                    R.id.dialog_game_downloaded,
                    args,
                    null,
                )
            }

            17 -> {
                // The share info and jump source are parked in EditorGameInteractHelper so that
                // finish() can report the share result later.
                val shareInfo = intent.getSerializableExtra("KEY_SHARE_DATA") as? GameDetailShareInfo
                EditorGameInteractHelper.shareInfo = shareInfo
                EditorGameInteractHelper.setCategoryAndPackage(pkg = intent.getStringExtra("KEY_JUMP_SOURCE"))
                // The post arguments come from the activity's current intent via getIntent();
                // onNewIntent calls setIntent before handleIntent, so on that path both refer to
                // the same intent.
                val extraBundle = getIntent().getBundleExtra("KEY_EXTRA_BUNDLE")
                if (extraBundle != null) {
                    val navHostFragment = findNavHostFragment()
                    if (navHostFragment != null) {
                        val args = PublishPostFragmentArgs.fromBundle(extraBundle)
                        CommunityNav.navigateToPostOrRule(
                            navHostFragment,
                            null,
                            resId = args.resId,
                            prireNixId = args.prireNixId,
                            prireNixName = args.prireNixName,
                            articleContent = args.articleContent,
                            articleTitle = args.articleTitle,
                            articleBlockId = args.articleBlockId,
                            gameBean = args.gameBean,
                            ugcGameBean = args.ugcGameBean,
                            imageList = args.images?.toList(),
                            extraMap = args.extra,
                        )
                    }
                }
                // FinishOnMainListener is added on every jump 17, so repeated jumps add more
                // listeners to the controller.
                navController?.addOnDestinationChangedListener(FinishOnMainListener(this))
            }

            18 -> {
                // Same login-source fallback as jump 2, but without the back-stack destination and
                // game ID.
                val source = if (intent.hasExtra("KEY_LOGIN_SOURCE")) {
                    intent.getSerializableExtra("KEY_LOGIN_SOURCE") as LoginSource
                } else {
                    LoginSource.OTHER
                }
                LoginNav.openLogin(hostFragment, gamePackageName = fromPackageName, loginSource = source)
            }

            19 -> {
                // Opens the detail page for KEY_FROM_GAME_ID with category 7913 and an empty
                // package name.
                GameDetailNavigator.navigateToGameDetail(
                    hostFragment,
                    fromId,
                    ResIdBean().setCategoryID(7913),
                    "",
                )
            }

            20 -> {
                hostFragment.findNavController().navigate(R.id.my_game, null, null)
            }

            21 -> {
                // Parsing and starting the download run on Dispatchers.IO inside lifecycleScope,
                // so they are cancelled if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    downloadFromIntent(intent)
                }
            }

            22 -> {
                // Also on IO; openGameDetailFromIntent itself switches to Main for the navigation.
                lifecycleScope.launch(Dispatchers.IO) {
                    openGameDetailFromIntent(intent, hostFragment)
                }
            }

            23 -> {
                hostFragment.findNavController().navigate(
                    R.id.storageSpaceClear,
                    null,
                    null,
                )
            }

            else -> {
                // For a URI with path /main/main, the query is tested for substrings in this order
                // and only the first match shows a back tip; e.g. "from=kuaishou" matches the
                // second test before the later "ks" test, and a query containing both "baidu" and
                // "xs" shows the first tip.
                intent.data?.let { uri ->
                    if (uri.path == "/main/main") {
                        when {
                            uri.query?.contains("baidu") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_bd))
                            }

                            uri.query?.contains("kuaishou") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_ks))
                            }

                            uri.query?.contains("aqy") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_aqy))
                            }

                            uri.query?.contains("xs") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_xs))
                            }

                            uri.query?.contains("ks") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_ks))
                            }

                            uri.query?.contains("bdf") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_bd))
                            }

                            uri.query?.contains("bds") == true -> {
                                viewModel.showBackTips(getString(R.string.main_back_bd))
                            }
                        }
                    }
                }
                // Every intent without a known jump action reaches the deep-link handler, whatever
                // its path and even when its data is null.
                MetaDeepLink.handle(
                    this,
                    hostFragment,
                    intent.data,
                    null
                )
                // Clearing the data keeps the same link from being handled again if this intent
                // object is processed a second time.
                intent.data = null
            }
        }
    }

    /**
     * Before navigation exists, up navigation falls back to the platform behaviour; afterwards the
     * NavController decides.
     */
    override fun navigateUpTo(upIntent: Intent): Boolean {
        Timber.d("MainSceneHelper navigateUpTo")
        val navController = navController ?: return super.navigateUpTo(upIntent)
        return navController.navigateUp()
    }

    override fun onBackPressed() {
        Timber.d("MainSceneHelper onBackPressed")
        // Back presses are swallowed until goMain has set navController, so they do nothing during
        // the startup scenes.
        navController ?: return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceLogger.begin("MainActivity", "onCreate")
        // Cold-launch timing: the creation time is stamped, and a restored instance whose
        // launchType is still 0 is marked with launchType 5.
        if (EventTracker.TimingStats.isColdLaunch) {
            EventTracker.TimingStats.mainActivityCreateTime = System.currentTimeMillis()
            if (savedInstanceState != null && EventTracker.TimingStats.launchType == 0) {
                EventTracker.TimingStats.launchType = 5
            }
            Timber.d("ColdAppLaunch onMainActCreate $savedInstanceState")
        }
        super.onCreate(savedInstanceState)
        // Registered before the scenes run and unregistered in onDestroy, so the @Subscribe
        // methods receive events for the whole activity lifetime.
        EventBus.getDefault().register(this)
        if (PandoraToggle.hide233) {
            binding.clRoot.setBackgroundResource(R.drawable.splash_bg_custom)
        }
        // Scenes are added in this order and the sequence starts from its first scene; the saved
        // state is handed to SceneSequence.
        val sceneHelper = SceneSequence(this, savedInstanceState)
        sceneHelper.addScene(NoSpaceScene(supportFragmentManager))
        sceneHelper.addScene(LegalScene(binding.stubLegal))
        sceneHelper.addScene(RepairScene(binding.stubLock))
        sceneHelper.addScene(RecommendTagListScene(binding.stubRecommendTagList))
        sceneHelper.addScene(LegalDialogScene())
        // isFirstCreate is true only until the first onCreate in the process completes, so later
        // MainActivity instances pass false.
        sceneHelper.addScene(ColdSplashScene(isFirstCreate, binding.stubAd))
        val onSceneStart: () -> Unit = { recordSplashFragmentCreate() }
        // Callbacks are installed only when the sequence has not launched; otherwise the scenes
        // are neither restarted nor wired to goMain.
        if (!sceneHelper.launched) {
            sceneHelper.onEndCallback = onSceneStart
        }
        // Runs once the splash scenes are done and the main navigation is shown
        val goMain: () -> Unit = {
            if (EventTracker.TimingStats.splashEndTime <= 0L) {
                EventTracker.TimingStats.splashEndTime = System.currentTimeMillis()
            }
            if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.mainLayoutEndTime == 0L) {
                EventTracker.TimingStats.mainLayoutEndTime = System.currentTimeMillis()
                Timber.d(
                    "ColdAppLaunch onSplashFragGoMainFrag splash call go main cost:${
                        EventTracker.TimingStats.mainLayoutEndTime - EventTracker.TimingStats.mainLayoutStartTime
                    }"
                )
            }
            binding.clRoot.setBackgroundResource(R.color.white)
            val existingFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            val navHostFragment = existingFragment ?: NavHostFragment.create(R.navigation.root)
            val transaction = supportFragmentManager.beginTransaction()
            if (existingFragment == navHostFragment) {
                // A NavHostFragment already in the FragmentManager, such as one restored with the
                // activity, is shown again; otherwise a new one built from the root graph is
                // added. commitNowAllowingStateLoss applies this at once, so findNavHostFragment
                // can see it further down.
                transaction.show(navHostFragment)
            } else {
                transaction.add(R.id.nav_host_fragment, navHostFragment)
            }
            transaction.setPrimaryNavigationFragment(navHostFragment)
            transaction.commitNowAllowingStateLoss()
            Navigation.setViewNavController(binding.navHostFragment, navHostFragment.navController)
            val controller = navHostFragment.navController
            navController = controller
            navControllerLiveData.value = controller
            val hostNavController = navHostFragment.navController
            val backPressedCallback = BackPressCallback(hostNavController, this)
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
            hostNavController.addOnDestinationChangedListener(
                ThemeColorListener(backPressedCallback, this)
            )
            if (PandoraToggle.isOpenPreloadEditorGame) {
                // With the preload toggle on, the editor game loader is started with a fixed ID;
                // otherwise it is released.
                editorGamePreloader.load(7103, this)
            } else {
                editorGamePreloader.release()
            }
            val currentHostFragment = findNavHostFragment()
            if (currentHostFragment != null) {
                // Registers with EditorGameInteractHelper using the host fragment committed above.
                EditorGameInteractHelper.registerMainActivity(currentHostFragment, this)
            }
            if (!isDestroyed) {
                // The ad preparation runs only if the activity is not already destroyed.
                lifecycleScope.launch {
                    prepare(this@MainActivity)
                }
            }
            lifecycleScope.launch {
                // navController is set by now, so an intent stored by the earlier handleIntent
                // call can be replayed.
                handlePendingIntentAfterCreate(this@MainActivity)
            }
        }
        // Whether SceneSequence already counts as launched decides both callback wiring and the
        // start block below.
        val started = sceneHelper.launched
        if (!started) {
            // ChainedTask.finish runs onStartCallback once the last scene has finished.
            sceneHelper.onStartCallback = goMain
        }
        if (!started) {
            // First launch: mark launched, append the EndScene, point the current scene at the
            // head, call onEndCallback at once (which stamps the splash timing), report the scene
            // change, then run the head scene.
            sceneHelper.launched = true
            sceneHelper.addScene(SceneSequence.EndScene())
            val headScene = sceneHelper.startScene
            sceneHelper.currentScene = headScene
            sceneHelper.onEndCallback()
            sceneHelper.onSceneChange(headScene)
            headScene.execute()
        }
        // Stored only after the launch steps; from here on onDestroy and onSaveInstanceState can
        // rely on it.
        this.sceneHelper = sceneHelper
        val window = window
        if (window != null) {
            // Lets content draw behind a transparent status bar: translucent flag off, full-screen
            // stable layout, and the window painting the bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // If goMain has not run yet, navController is still null and this intent is stored in
        // pendingIntent for replay.
        handleIntent(intent)
        viewModel.loadData()
        // Adds the command-message listeners that onDestroy removes.
        registerMgsInviteCommand()
        isFirstCreate = false
        // Paired with unregisterReceiver in onDestroy.
        GlobalContext.get().get<PackageInstallReceiverManager>().registerReceiver()
        TraceLogger.end("MainActivity", "onCreate")
        // Sets a process-wide default header for every SmartRefreshLayout created afterwards.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        // The download notification service starts only when a download is running and
        // notifications are enabled; onDestroy stops it under the same notification check.
        if (downloadInteractor.hasDownloadingTask()) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                startService(
                    Intent(this, DownloadNotificationService::class.java)
                )
            }
        }
        if (PandoraToggle.isOpenOutsideDownloadFloating) {
            // Runs the restore once the activity reaches the resumed state.
            lifecycleScope.launchWhenResumed {
                OutsideFloatingManager.restore(this@MainActivity)
            }
        }
        // A new MetaLocationHandler is installed on every onCreate.
        LocationConfig.handler = MetaLocationHandler()
    }

    private fun registerMgsInviteCommand() {
        // Each TypeToken subclass supplies the type under which its listener is registered; the
        // RalviLia listener is added only when that feature is enabled.
        CommandMessageRegistry.addListener(MgsInviteDataMessageType().type, mgsInviteCmdListener)
        CommandMessageRegistry.addListener(FriendAskMessageType().type, sendFriendAskCmdListener)
        if (GlobalContext.get().get<RalviLiaInteractor>().isEnabled()) {
            CommandMessageRegistry.addListener(RalviLiaInviteMessageType().type, sendRalviLiaInviteListener)
        }
        CommandMessageRegistry.addListener(UserLogoutMessageType().type, userLogoutCmdListener)
    }

    private fun unregisterMgsInvitationCommandListener() {
        // Removes the same lambda instances added in registerMgsInviteCommand, all four without
        // checking the RalviLia toggle.
        CommandMessageRegistry.removeListener(MgsInviteDataMessageType().type, mgsInviteCmdListener)
        CommandMessageRegistry.removeListener(FriendAskMessageType().type, sendFriendAskCmdListener)
        CommandMessageRegistry.removeListener(RalviLiaInviteMessageType().type, sendRalviLiaInviteListener)
        CommandMessageRegistry.removeListener(UserLogoutMessageType().type, userLogoutCmdListener)
    }

    override fun onDestroy() {
        // Stops the notification service under the same notification check used when starting it.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            stopService(Intent(this, DownloadNotificationService::class.java))
        }
        EventBus.getDefault().unregister(this)
        // Replacing the scene callbacks with no-ops and marking the sequence finished and launched
        // detaches it from this activity, so none of its callbacks reach the destroyed instance.
        sceneHelper.onEndCallback = {}
        sceneHelper.onSceneChange = {}
        sceneHelper.onStartCallback = {}
        sceneHelper.finished = true
        sceneHelper.launched = true
        unregisterMgsInvitationCommandListener()
        super.onDestroy()
        isLogoutInProgress = false
        GlobalContext.get().get<PackageInstallReceiverManager>().unregisterReceiver()
    }

    /**
     * EventBus delivers on the main thread; an event without help info is ignored, otherwise
     * ShareLeCoinHelpDialog opens with the info under "key_info".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShareHelpDialog(event: ShareLeCoinEvent) {
        Timber.d("分享助力event  $event")
        val info = event.shareLeCoinHelpInfo ?: return
        val supportFragmentManager = supportFragmentManager
        val bundle = Bundle().apply {
            putParcelable("key_info", info)
        }

        val dp = ShareLeCoinHelpDialog()
        dp.arguments = bundle
        dp.show(supportFragmentManager, "AppShareHelpDialogFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStartGame(event: StartGameEvent) {
        // Answers each StartGameEvent with a StartGameReplyEvent while this activity is registered
        // on EventBus.
        EventBus.getDefault().post(StartGameReplyEvent())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so getIntent() inside handleIntent, used by jump 17, returns this
        // new intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Marks the activity as background for the command listeners; after the first pause
        // hasPaused stays true and the cold launch is over, so later focus changes and goMain
        // record no cold-launch timings.
        isFront.set(false)
        EventTracker.TimingStats.hasPaused = true
        EventTracker.TimingStats.isColdLaunch = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whenever the request involved either location permission, whatever was granted,
        // LocationPermissionCallback is installed on MetaLocationHandler, called once with
        // LocationResult.EMPTY and removed again.
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            val callback = LocationPermissionCallback
            MetaLocationHandler.callback = callback
            callback.invoke(LocationResult.EMPTY)
            MetaLocationHandler.callback = null
        }
    }

    override fun onResume() {
        TraceLogger.begin("MainActivity", "onResume")
        super.onResume()
        // Foreground from here on, so command messages are noticed in the app instead of posted to
        // EventBus.
        isFront.set(true)
        val spaceManagementInteractor = GlobalContext.get().get<SpaceManagementInteractor>()
        spaceManagementInteractor.onMainPageResume(application)
        TraceLogger.end("MainActivity", "onResume")
        Timber.d(
            "MainActivity_onResume ${EventTracker.TimingStats.hasPaused} ${PandoraToggle.adCanShowBobtailTips}"
        )
        // hasPaused is false until the first onPause, so the ad dialogs below are considered only
        // on resumes that follow a pause; the bobtail task takes priority over the GDT dialog.
        if (EventTracker.TimingStats.hasPaused) {
            if (PandoraToggle.adCanShowBobtailTips) {
                // Launched on GlobalScope, so the task is not cancelled when this activity is
                // destroyed.
                GlobalScope.launch(Dispatchers.IO) {
                    BobtailOpenDialogTask(this@MainActivity)()
                }
            } else {
                if (PandoraToggle.controlGdtAdCanShowDialog) {
                    AdManager.showGdtDialogIfAllowed()
                }
            }
        }
        if (PandoraToggle.isOpenOutsideDownloadFloating) {
            // Refreshes the floating window on every resume while the toggle is on.
            lifecycleScope.launchWhenResumed {
                OutsideFloatingManager.refresh(this@MainActivity)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Walks the scene chain; the scenes keep no state of their own
        var scene: ChainedTask? = sceneHelper.startScene
        while (scene != null) {
            scene = scene.next
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenInvalid(event: TokenInvalid) {
        // Launched because logoutWhenTokenInvalid suspends; lifecycleScope cancels it with the
        // activity.
        lifecycleScope.launch {
            logoutWhenTokenInvalid(event.tokenIsNullOrEmpty)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Only the first focus gain of a cold launch is stamped; e.g. created at 1 000 and
            // focused at 1 800 logs a cost of 800 ms.
            if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.mainActivityShowTime == 0L) {
                EventTracker.TimingStats.mainActivityShowTime = System.currentTimeMillis()
                Timber.d(
                    "ColdAppLaunch onMainActWindowFocus main act cost:${
                        EventTracker.TimingStats.mainActivityShowTime - EventTracker.TimingStats.mainActivityCreateTime
                    }"
                )
            }
        }
    }

    companion object {
        /**
         * Written by handleIntent; as a companion field it is shared by all MainActivity instances
         * in the process.
         */
        var mPackageNameFromGameBack: String? = null
        /**
         * Read once per onCreate for ColdSplashScene and set to false at the end of that onCreate.
         */
        var isFirstCreate = true
    }
}
