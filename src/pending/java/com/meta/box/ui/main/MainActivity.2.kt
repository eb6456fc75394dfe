package com.meta.box.ui.main

import adhelper.AdDialogHelper
import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.Manifest
import android.content.Intent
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
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import base.BaseActivity
import binding.ViewBindingDelegate
import bus.EventBusHelper
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.BroadcastReceiverInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.MgsInviteInteractor
import com.meta.box.data.interactor.SpaceManagementInteractor
import com.meta.box.data.model.CmdSendRalviLiaInviteMessage
import com.meta.box.data.model.CmdSendFriendAskMessage
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.game.GameDetailArg
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.im.CmdUserLogoutMessage
import com.meta.box.data.model.mgs.CmdMgsInviteDataMessage
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.data.model.share.ShareLeCoinEvent
import com.meta.box.databinding.ActivityMainBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.download.DownloadNotificationService
import com.meta.box.function.editor.EditorShareHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.post.PublishPostFragmentArgs
import com.meta.box.ui.detail.inout.GameDetailInOutFragmentArgs
import com.meta.box.ui.detail.origin.GameDetailFragmentArgs
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import config.LocationConfig
import floating.DownloadFloatingManager
import gameevent.StartGameEvent
import gameevent.StartGameReplyEvent
import home.EditorGamePreloader
import home.EditorShareDestinationListener
import home.InitScene
import app.editor.LegalScene
import home.LockScene
import home.LogoutResultObserver
import home.MainBackPressedCallback
import home.MainBottomNavItem
import home.MainDestinationChangedListener
import home.MainSceneHelper
import app.editor.MainViewModel
import home.RecommendTagListScene
import home.Scene
import home.SplashScene
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.MetaLocationHandler
import app.location.LocationResult
import message.CmdMessageCenter
import mgs.MgsRoomLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import permission.LocationPermissionCallback
import resid.newResIdBean
import router.GameDetailRouter
import router.LoginRouter
import router.PageRouter
import router.RealNameRouter
import router.WebRouter
import scheme.SchemeHandler
import share.AppShareHelpDialogFragment
import sharereport.ShareAnalytics
import splashad.SplashAdScene
import startup.StartupInteractor
import token.TokenInvalidEvent
import trace.TraceHelper
import util.NotificationUtil
import app.util6.ToastUtil2
import web.OutsideWebJumper
import timber.log.Timber

class MainActivity : BaseActivity() {

    val viewModel: MainViewModel by viewModel()
    override val binding: ActivityMainBinding by ViewBindingDelegate(this) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    val startupInteractor: StartupInteractor = GlobalContext.get().get()
    val editorGamePreloader by lazy { EditorGamePreloader() }
    val downloadInteractor: GameDownloaderInteractor by inject()
    val isFront = AtomicBoolean(false)
    var isLogoutHandling = false

    val navControllerLiveData = MutableLiveData<NavController>()
    lateinit var sceneHelper: MainSceneHelper

    var navController: NavController? = null

    var pendingIntent: Intent? = null

    var lastBackPressedTime = 0L

    val mgsInviteCmdListener: suspend (CmdMgsInviteDataMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBusHelper.post(message.content)
        } else {
            handleCmdMessage("unit_invite", message.content)
        }
    }

    val sendFriendAskCmdListener: suspend (CmdSendFriendAskMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBusHelper.post(message.content)
        } else {
            handleCmdMessage("send_friend_ask", message.content)
        }
    }

    val sendRalviLiaInviteListener: suspend (CmdSendRalviLiaInviteMessage) -> Unit = { message ->
        Timber.tag("cmdlistener")
        Timber.d("this is ${this@MainActivity}, isFront: $isFront")
        if (!isFront.get()) {
            EventBusHelper.post(message.content)
        } else {
            handleCmdMessage("send_match_ask", message.content)
        }
    }

    val userLogoutCmdListener: suspend (CmdUserLogoutMessage) -> Unit = { message ->
        lifecycleScope.launch {
            UserLogoutHandler.handle(message, this@MainActivity)
        }
    }

    suspend fun logoutWhenTokenInvalid(tokenIsNullOrEmpty: Boolean) {
        Timber.e("tokenInterceptor logoutWhenTokenInvalid tokenIsNullOrEmpty:$tokenIsNullOrEmpty")
        if (tokenIsNullOrEmpty) {
            return
        }
        if (isLogoutHandling) {
            return
        }
        isLogoutHandling = true
        val accountInteractor = GlobalContext.get().get<AccountInteractor>()
        val isLogin = accountInteractor.isLogin()
        accountInteractor.logout(true).asLiveData()
            .observe(this, LogoutResultObserver(this, isLogin, accountInteractor))
    }

    fun handleCmdMessage(type: String, content: Any?) {
        val hostFragment = runCatching { findNavHostFragment() }.getOrNull() ?: return
        GlobalContext.get().get<MgsInviteInteractor>()
            .showInvite(this, this, hostFragment, type, content, null, false)
    }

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
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_HOME)
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
                exitProcess(0)
            }
            finish()
            return
        }
        lastBackPressedTime = System.currentTimeMillis()
        ToastUtil2.showToastIfNotEmpty("再点一次退出")
    }

    override fun finish() {
        if (!EditorShareHelper.source.isNullOrBlank()) {
            val source = EditorShareHelper.source
            if (source == "share.ugc.publish") {
                val shareInfo = EditorShareHelper.shareInfo
                if (shareInfo != null) {
                    val platformInfo = SharePlatformInfo(
                        SharePlatformType.PrireNix,
                        R.drawable.icon_game_detail_share_game_circle,
                        R.string.game_detail_game_circle_title
                    )
                    val result = when (EditorShareHelper.resultCode) {
                        0 -> {
                            ShareResult.Success(platformInfo.platform, shareInfo)
                        }

                        1 -> {
                            ShareResult.Canceled(platformInfo.platform, shareInfo)
                        }

                        else -> {
                            ShareResult.Failed(
                                platformInfo.platform, shareInfo,
                                when (EditorShareHelper.resultCode) {
                                    2 -> "未绑定手机号"
                                    3 -> "账号封禁"
                                    else -> "其他"
                                }
                            )
                        }
                    }
                    ShareAnalytics.reportShareResult(
                        shareInfo.gameInfo.id,
                        shareInfo.gameInfo.gameCode ?: "",
                        platformInfo.platform.platformCode,
                        result, shareInfo.shareId,
                        2L,
                    )
                    EditorShareHelper.shareInfo = null
                }
            } else if (source == "share.role.screenshot") {
                val resultCode = EditorShareHelper.resultCode
                val result: String
                val reason: String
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
            EditorShareHelper.setResult(source = "")
        }
        super.finish()
    }

    @Suppress("DEPRECATION")
    fun handleIntent(intent: Intent?) {
        intent ?: return
        if (navController == null) {
            pendingIntent = intent
            return
        }

        val jumpAction = intent.getIntExtra("KEY_JUMP_ACTION", -1)

        val clearStack =
            intent.getBooleanExtra("KEY_CLEAR_STACK", false)
        if (!clearStack) {
            gamePackageName = intent.getStringExtra("KEY_GAME_PACKAGE_NAME")
        }

        val fromId = intent.getLongExtra("KEY_FROM_GAME_ID", -1L)
        val fromTsGame =
            intent.getBooleanExtra("KEY_IS_TS", false)
        val fromPackageName =
            intent.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME")

        val hostFragment = findNavHostFragment() ?: return

        Timber.i("handleIntent: $jumpAction intent: $intent")
        when (jumpAction) {
            1 -> {
                val tabId = intent.getIntExtra(
                    "KEY_BOTTOM_TAB_ITEM_ID",
                    MainBottomNavItem.HOME.itemId
                )
                viewModel.selectTab(tabId)
                val mainEntry = runCatching {
                    hostFragment.findNavController().getBackStackEntry(R.id.main)
                }.getOrNull()
                if (mainEntry == null) {
                    hostFragment.findNavController().navigate(R.id.main, null, null)
                } else {
                    hostFragment.findNavController().popBackStack(R.id.main, false)
                }
            }

            2 -> {
                val source = if (intent.hasExtra("KEY_LOGIN_SOURCE")) {
                    intent.getSerializableExtra("KEY_LOGIN_SOURCE") as LoginSource
                } else {
                    LoginSource.OTHER
                }
                LoginRouter.toLogin(
                    hostFragment,
                    hostFragment.navController.currentBackStackEntry?.destination?.id ?: R.id.main,
                    fromTsGame,
                    fromId, fromPackageName,
                    source,
                )
            }

            3 -> {
                val fromGamePkg =
                    intent.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME")
                val fromGameId =
                    intent.getLongExtra("KEY_FROM_GAME_ID", -1L)
                val fromType =
                    intent.getIntExtra("KEY_FROM_REAL_NAME_PAGE", 1)

                RealNameRouter.toRealName(hostFragment, fromGamePkg, fromType, fromGameId = fromGameId)
            }

            4 -> {
                val title = intent.getStringExtra("KEY_TITLE")
                val url = intent.getStringExtra("KEY_URL")
                WebRouter.toWeb(hostFragment, title, url!!, fromPackageName = fromPackageName)
            }

            5 -> {
                val params = intent.getBundleExtra("KEY_EXTRA_BUNDLE")
                val fromInstallEvnStatus =
                    intent.getStringExtra("KEY_FROM_GAME_INSTALL_ENV_STATUS")
                val autoDownloadGame =
                    intent.getBooleanExtra("KEY_AUTO_DOWNLOAD", false)
                var bundle = params!!
                val fromPkgName = fromPackageName!!
                val installEnvStatus = fromInstallEvnStatus!!
                val isCloudGame =
                    !PandoraToggle.isUseUnifiedGameDetail && !PandoraToggle.isInAndOutToggle
                val resid = if (isCloudGame) {
                    R.id.gameDetail
                } else {
                    R.id.gameDetailInOut
                }
                if (PandoraToggle.isUseUnifiedGameDetail || PandoraToggle.isInAndOutToggle) {
                    val arg = GameDetailFragmentArgs.fromBundle(bundle)
                    val res = arg.resIdBean
                    val gameId = arg.gameId

                    if (res.getGameId().isNullOrEmpty()) {
                        res.setGameId(gameId.toString())
                    }
                    val inoutArg = GameDetailArg().apply {
                        setId(gameId)
                        setResid(res)
                        setCdnUrl(arg.cdnUrl)
                        setPackageName(arg.packageName)
                        setIconUrl(arg.iconUrl)
                        setDisplayName(arg.displayName)
                    }
                    bundle = GameDetailInOutFragmentArgs(inoutArg).toBundle()
                }

                bundle.putLong("fromGameId", fromId)
                bundle.putString("fromPkgName", fromPkgName)
                bundle.putString("fromInstallEvnStatus", installEnvStatus)
                bundle.putBoolean("autoDownloadGame", autoDownloadGame)
                hostFragment.findNavController().navigate(resid, bundle, null)
            }

            7 -> {
                val gamePackage = fromPackageName!!
                hostFragment.findNavController().navigate(
                    resId = R.id.parentalModelHome,
                    args = Bundle().apply {
                        putString("gamePackageName", gamePackage)
                    },
                    navOptions = null,
                )
            }

            8 -> {}

            9 -> {
                hostFragment.findNavController().navigate(
                    resId = R.id.my_screen_record,
                    args = Bundle().apply {
                        putString("package_name", fromPackageName)
                        putLong("game_id", fromId)
                        putBoolean("is_ts_game", fromTsGame)
                    },
                    navOptions = null,
                )
            }

            10 -> {
                val url = intent.getStringExtra("KEY_URL")
                val title = intent.getStringExtra("KEY_TITLE")
                OutsideWebJumper.open(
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
                val categoryId = intent.getLongExtra("KEY_GAME_ID", -1L)
                val pageTitle = intent.getStringExtra("KEY_GAME_PACKAGE_NAME")
                val clearStack =
                    intent.getBooleanExtra("KEY_CLEAR_STACK", false)
                val type = intent.getIntExtra("KEY_CATEGORY_ID", 0)
                val fromLinkOrNotice =
                    intent.getBooleanExtra("KEY_FROM_GAME_IS_TS", false)
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.main, false).build()
                val resId = ResIdBean.newResIdBean()
                    .setGameId(categoryId.toString())
                    .setCategoryID(type)
                GameDetailRouter.toGameDetail(
                    hostFragment,
                    categoryId,
                    resId,
                    pageTitle!!,
                    navOptions = if (clearStack) {
                        navOptions
                    } else null,
                    fromPackageName = fromPackageName,
                    isTsGame = fromLinkOrNotice,
                )
            }

            12 -> {
                val inviteInfo: MgsInviteToMainInfo? = intent.getSerializableExtra(
                    "KEY_MGS_INVITE_INFO"
                ) as? MgsInviteToMainInfo
                if (inviteInfo != null) {
                    val context = hostFragment.context
                    if (context != null) {
                        MgsRoomLauncher.joinRoom(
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
                        )
                    }
                }
            }

            13 -> {
                PageRouter.toGamePage(
                    hostFragment,
                    fromId,
                    null,
                    isTsGame = fromTsGame,
                    fromPackageName = fromPackageName,
                )
            }

            14 -> {
                val gameId = intent.getStringExtra("KEY_RES_ID")
                val rareGameId = intent.getLongExtra("KEY_GAME_ID", -1L)
                val categoryId = intent.getIntExtra("KEY_CATEGORY_ID", 0)
                if (gameId != null) {
                    PageRouter.toResourcePage(
                        hostFragment,
                        gameId,
                        rareGameId,
                        categoryId = categoryId,
                        source = "14",
                    )
                }
            }

            16 -> {
                val args = intent.getParcelableExtra<Bundle>("KEY_EXTRA_BUNDLE")
                hostFragment.findNavController().navigate(
                    resId = R.id.dialog_game_downloaded,
                    args = args,
                    navOptions = null,
                )
            }

            17 -> {
                val shareInfo = intent.getSerializableExtra("KEY_SHARE_DATA") as? GameDetailShareInfo
                EditorShareHelper.shareInfo = shareInfo
                EditorShareHelper.setResult(source = intent.getStringExtra("KEY_JUMP_SOURCE"))
                val extraBundle = getIntent().getBundleExtra("KEY_EXTRA_BUNDLE")
                if (extraBundle != null) {
                    val navHostFragment = findNavHostFragment()
                    if (navHostFragment != null) {
                        val args = PublishPostFragmentArgs.fromBundle(extraBundle)
                        PageRouter.toPublishPost(
                            navHostFragment,
                            null,
                            args.prireNixId,
                            args.prireNixName,
                            args.gameId,
                            args.source,
                            args.templateId,
                            args.title,
                            args.content,
                            args.gameBean,
                            args.ugcGameBean,
                            args.imagePaths?.toList(),
                        )
                    }
                }
                navController?.addOnDestinationChangedListener(EditorShareDestinationListener(this))
            }

            18 -> {
                val source = if (intent.hasExtra("KEY_LOGIN_SOURCE")) {
                    intent.getSerializableExtra("KEY_LOGIN_SOURCE") as LoginSource
                } else {
                    LoginSource.OTHER
                }
                LoginRouter.toLoginPage(hostFragment, source, fromPackageName)
            }

            19 -> {
                GameDetailRouter.toGameDetailById(
                    hostFragment,
                    fromId,
                    ResIdBean().setCategoryID(7913),
                )
            }

            20 -> {
                hostFragment.findNavController().navigate(R.id.my_game, null, null)
            }

            21 -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    MainIntentDispatcher.dispatch(intent)
                }
            }

            22 -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    MainIntentDispatcher.dispatch(intent, hostFragment)
                }
            }

            23 -> {
                hostFragment.findNavController().navigate(
                    resId = R.id.storageSpaceClear,
                    args = null,
                    navOptions = null,
                )
            }

            else -> {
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
                SchemeHandler.handle(
                    this,
                    hostFragment,
                    intent.data,
                    null
                )
                intent.data = null
            }
        }
    }

    override fun navigateUpTo(upIntent: Intent): Boolean {
        Timber.d("MainSceneHelper navigateUpTo")
        val navController = navController ?: return super.navigateUpTo(upIntent)
        return navController.navigateUp()
    }

    override fun onBackPressed() {
        Timber.d("MainSceneHelper onBackPressed")
        navController ?: return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceHelper.begin("MainActivity", "onCreate")
        if (EventTracker.TimingStats.isColdLaunch) {
            EventTracker.TimingStats.mainActivityCreateTime = System.currentTimeMillis()
            if (savedInstanceState != null && EventTracker.TimingStats.launchType == 0) {
                EventTracker.TimingStats.launchType = 5
            }
            Timber.d("ColdAppLaunch onMainActCreate $savedInstanceState")
        }
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        if (PandoraToggle.hide233) {
            binding.clRoot.setBackgroundResource(R.drawable.splash_bg_custom)
        }
        val sceneHelper = MainSceneHelper(this, savedInstanceState)
        sceneHelper.addScene(SplashScene(supportFragmentManager))
        sceneHelper.addScene(LegalScene(binding.stubLegal))
        sceneHelper.addScene(LockScene(binding.stubLock))
        sceneHelper.addScene(RecommendTagListScene(binding.stubRecommendTagList))
        sceneHelper.addScene(InitScene())
        sceneHelper.addScene(SplashAdScene(isFirstCreate, binding.stubAd))
        val onSceneStart: () -> Unit = {}
        if (!sceneHelper.isStarted) {
            sceneHelper.startCallback = onSceneStart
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
            val backPressedCallback = MainBackPressedCallback(hostNavController, this)
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
            hostNavController.addOnDestinationChangedListener(
                MainDestinationChangedListener(backPressedCallback, this)
            )
            if (PandoraToggle.isOpenPreloadEditorGame) {
                editorGamePreloader.preload(7103, this)
            } else {
                editorGamePreloader.release()
            }
            val currentHostFragment = findNavHostFragment()
            if (currentHostFragment != null) {
                EditorShareHelper.attach(currentHostFragment, this)
            }
            if (!isDestroyed) {
                lifecycleScope.launch {
                    AdDialogHelper.showOnMainCreated(this@MainActivity)
                }
            }
            lifecycleScope.launch {
                MainLaunchHelper.onMainShown(this@MainActivity)
            }
        }
        val started = sceneHelper.isStarted
        if (!started) {
            sceneHelper.goMainCallback = goMain
        }
        if (!started) {
            sceneHelper.isStarted = true
            sceneHelper.addScene(MainSceneHelper.LastScene())
            val headScene = sceneHelper.headScene
            sceneHelper.currentScene = headScene
            sceneHelper.startCallback()
            sceneHelper.firstSceneCallback(headScene)
            headScene.start()
        }
        this.sceneHelper = sceneHelper
        val window = window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        handleIntent(intent)
        viewModel.loadData()
        registerMgsInviteCommand()
        isFirstCreate = false
        GlobalContext.get().get<BroadcastReceiverInteractor>().registerReceiver()
        TraceHelper.end("MainActivity", "onCreate")
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        if (downloadInteractor.hasDownloadingTask()) {
            if (NotificationUtil.isEnabled()) {
                startService(
                    Intent(this, DownloadNotificationService::class.java)
                )
            }
        }
        if (PandoraToggle.isOpenOutsideDownloadFloating) {
            lifecycleScope.launchWhenResumed {
                DownloadFloatingManager.restore(this@MainActivity)
            }
        }
        LocationConfig.handler = MetaLocationHandler()
    }

    private fun registerMgsInviteCommand() {
        CmdMessageCenter.addMessageListener(mgsInviteCmdListener)
        CmdMessageCenter.addMessageListener(sendFriendAskCmdListener)
        if (GlobalContext.get().get<RalviLiaInteractor>().isRalviLiaOpen()) {
            CmdMessageCenter.addMessageListener(sendRalviLiaInviteListener)
        }
        CmdMessageCenter.addMessageListener(userLogoutCmdListener)
    }

    private fun unregisterMgsInvitationCommandListener() {
        CmdMessageCenter.removeMessageListener(mgsInviteCmdListener)
        CmdMessageCenter.removeMessageListener(sendFriendAskCmdListener)
        CmdMessageCenter.removeMessageListener(sendRalviLiaInviteListener)
        CmdMessageCenter.removeMessageListener(userLogoutCmdListener)
    }

    override fun onDestroy() {
        if (NotificationUtil.isEnabled()) {
            stopService(Intent(this, DownloadNotificationService::class.java))
        }
        EventBus.getDefault().unregister(this)
        sceneHelper.startCallback = {}
        sceneHelper.firstSceneCallback = {}
        sceneHelper.goMainCallback = {}
        sceneHelper.isDestroyed = true
        sceneHelper.isStarted = true
        unregisterMgsInvitationCommandListener()
        super.onDestroy()
        isLogoutHandling = false
        GlobalContext.get().get<BroadcastReceiverInteractor>().unregisterReceiver()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShareHelpDialog(event: ShareLeCoinEvent) {
        Timber.d("分享助力event  $event")
        val info = event.shareLeCoinHelpInfo ?: return
        val supportFragmentManager = supportFragmentManager
        val bundle = Bundle().apply {
            putParcelable("key_info", info)
        }

        val dp = AppShareHelpDialogFragment()
        dp.arguments = bundle
        dp.show(supportFragmentManager, "AppShareHelpDialogFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStartGame(event: StartGameEvent) {
        EventBusHelper.post(StartGameReplyEvent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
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
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            val callback = LocationPermissionCallback
            MetaLocationHandler.callback = callback
            callback.invoke(LocationResult.PERMISSION_CHANGED)
            MetaLocationHandler.callback = null
        }
    }

    override fun onResume() {
        TraceHelper.begin("MainActivity", "onResume")
        super.onResume()
        isFront.set(true)
        val spaceManagementInteractor = GlobalContext.get().get<SpaceManagementInteractor>()
        spaceManagementInteractor.onMainPageResume(application)
        TraceHelper.end("MainActivity", "onResume")
        Timber.d(
            "MainActivity_onResume ${EventTracker.TimingStats.hasPaused} ${PandoraToggle.adCanShowBobtailTips}"
        )
        if (EventTracker.TimingStats.hasPaused) {
            if (PandoraToggle.adCanShowBobtailTips) {
                GlobalScope.launch(Dispatchers.IO) {
                    AdDialogHelper.showBobtailTips(this@MainActivity)
                }
            } else {
                if (PandoraToggle.controlGdtAdCanShowDialog) {
                    AdDialogHelper.showGdtDialog()
                }
            }
        }
        if (PandoraToggle.isOpenOutsideDownloadFloating) {
            lifecycleScope.launchWhenResumed {
                DownloadFloatingManager.refresh(this@MainActivity)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Walks the scene chain; the scenes keep no state of their own
        var scene: Scene? = sceneHelper.headScene
        while (scene != null) {
            scene = scene.next
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenInvalid(event: TokenInvalidEvent) {
        lifecycleScope.launch {
            logoutWhenTokenInvalid(event.tokenIsNullOrEmpty)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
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
        var gamePackageName: String? = null
        var isFirstCreate = true
    }
}
