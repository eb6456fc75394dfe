/*
 * Base for game detail screens. It turns the view model's state flows into the download and update
 * buttons and moves a rocket animation along the download progress. It also runs the start-game
 * click through real-name, network, subscribe and download-ad steps. Subclasses supply the views,
 * the view model, the current game and the tracking bean through abstract hooks. initView is
 * @CallSuper and wires every collector and click listener to the view lifecycle; it also registers
 * the fragment with the floating-ball interactor, and onDestroyView unregisters it. Launches go
 * through startLaunchGame or, for TS games, TSLaunch, and back navigation can first return the
 * user to the game they came from.
 */
package app.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AssistInsInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.appraise.JumpAppraisePageInfo
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.exception.CodedException
import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.function.ad.download.DownloadAdController
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.HomeGameStartScene
import com.meta.box.function.metaverse.MetaVerseViewModel
import app.launch2.TSLaunch
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.collectWithLifecycleStarted
import com.meta.box.util.extension.enablePressEffect
import com.meta.box.util.extension.IsInstalledSuspendLambda
import com.meta.box.util.extension.DownloadPercentSuspendLambda
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.runWithTimeoutOrNull
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.appraise.AppraiseViewModel
import adfree.coupon.AdFreeCouponManager
import app.data.AppWarmupRepository
import app.data.GameDetailRepository
import app.viewbinding.LinearRootBinding as LayoutGameDetailFeedbackTipBinding
import app.launch2.showErrorDialog
import app.flow.LaunchOptions
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import app.storage.handleDownloadFailure
import app.storage.handleInstallFailure
import app.ui.base.BaseFragment
import app.ui.helper.ViewAnimationUtils
import app.util6.PopupHelper
import app.util6.ToastUtil2
import com.meta.box.util.extension.dp
import garvobex.GarvoBexViewModel
import subscribe.success.SubscribeSuccessDialogFragment
import app.viewbinding.property.FragmentArgumentProperty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import androidx.appcompat.app.AppCompatActivity
import com.meta.box.util.extension.getString2
import ads.AdPreloader
import app.subscribe2.SubscribeLoginHelper
import app.choice.tab.CircleSourceType
import ad.control.AdFrequencyControl
import realname.RealNameDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.withTimeoutOrNull
import com.meta.box.data.interactor.ArchiveInteractor
import app.receivers.TrackerService
import com.meta.box.function.metaverse.KoinHolder

/**
 * Implements the floating-ball callback so that interactor can ask whether a given game is the one
 * this page shows; the answer comes from onGameInfo.
 */
abstract class BaseGameDetailFragment : BaseFragment(),
    GameDownloadFloatingBallInteractor.GameInfoCallback {

    /**
     * Set while a requestLaunchGame coroutine is pending or running. compareAndSet drops a second
     * request until invokeOnCompletion clears the flag.
     */
    private val launching = AtomicBoolean(false)

    /**
     * Read only in autoDownloadMgsGameIfNeed, to check whether the game is already installed
     * before downloading it.
     */
    private val installEnvChecker by inject<UniGameStatusInteractor>()
    val accountInteractor by inject<AccountInteractor>()
    private val gameDetailRepository by inject<GameDetailRepository>()
    /**
     * Resolved from Koin when the fragment is constructed, unlike the injected and lazy members.
     * clickStartGame uses it to decide whether the download ad is waived for a package.
     */
    private val coreService: AdFreeCouponManager = GlobalContext.get().get()
    val metaKvStore by inject<MetaKVStore>()

    /**
     * -1 and an empty package name mean the page was not opened from another game. onCreateView
     * reads these arguments to set needsBackNavigation.
     */
    private val fromGameId by FragmentArgumentProperty<Long>(-1L)
    private val fromPkgName by FragmentArgumentProperty<String>("")
    private val fromGameIsTs by FragmentArgumentProperty<Boolean>(false)
    val jumpAppraisePageInfo by FragmentArgumentProperty<JumpAppraisePageInfo?>()
    /**
     * When true, autoDownloadMgsGameIfNeed starts a download once the page is resumed and the game
     * is not installed.
     */
    private val autoDownloadGame by FragmentArgumentProperty<Boolean>(false)
    val isFromSearchAd by FragmentArgumentProperty<Boolean>(false)
    val isFromDev by FragmentArgumentProperty<Boolean>(false)

    /**
     * Only touched in onDestroyView, where its start and launch callbacks are cleared.
     */
    private val metaVerseViewModel: MetaVerseViewModel by viewModel()

    /**
     * Created on the first TS launch in requestLaunchGame and reused for later ones.
     */
    private val tsLaunch by lazy { TSLaunch() }
    val subscribeViewModel: GarvoBexViewModel by viewModel()
    /**
     * Subtracted from the rocket's left margin in trickProgressRocket, so the rocket sits relative
     * to the progress edge rather than starting at it.
     */
    private val progressOffset by lazy { dp(12) }

    private val callbackRegistry by inject<GameDownloadFloatingBallInteractor>()
    val gameInteractor by inject<UniGameStatusInteractor>()
    /**
     * Handles launching, downloading, status queries and the return to the source game.
     */
    private val feedInteractor by inject<UniGameStatusInteractor>()
    val settingsInteractor by inject<FriendInteractor>()
    /**
     * Its preload channel delivers subscribe results, which initView turns into a success dialog
     * or a cancel toast.
     */
    private val subscribeRepo by lazy { GlobalContext.get().get<SubscribedGamePreloader>() }
    val appraiseViewModel: AppraiseViewModel by viewModel()
    private val warmupRepository by lazy { GlobalContext.get().get<AppWarmupRepository>() }
    /**
     * Opens the member center from both privilege entries.
     */
    private val privilegeInteractor by inject<UserPrivilegeInteractor>()

    /**
     * Captured when the fragment instance is built. startLaunchGame passes it to setClickGameTime,
     * so the tracked time is page creation, not the click.
     */
    var createdAt = System.currentTimeMillis()
    /**
     * Formats with one decimal place and at least one integer digit. For example, a patch progress
     * of 0.256 times 100 shows as 25.6 in the patching text.
     */
    private val percentFormat = DecimalFormat("##0.0")

    /**
     * True when the page was opened from another game, by id or package. navigateUp then asks the
     * interactor to go back to that game; a launch or a completed navigateUp clears it.
     */
    private var needsBackNavigation = false

    /**
     * Assigned in onCreate so the flow collectors set up in initView can show and hide it. Reading
     * it before onCreate throws, because the property is lateinit.
     */
    private lateinit var tsGameStartScene: HomeGameStartScene

    /**
     * The coroutine that shows the rocket at full progress. Each progress update cancels it and
     * either replaces it or sets it to null, so at most one runs.
     */
    private var progressJob: Job? = null

    /**
     * While true, startLaunchGame returns at once without launching.
     */
    var launchPending = false

    /**
     * The real-name dialog last shown from clickStartGame, or null. startLaunchGame dismisses it
     * before launching.
     */
    var loadingDialog: RealNameDialog? = null

    /**
     * At most one controller is kept: clickStartGame releases the previous one before creating a
     * new one.
     */
    var downloadAdController: DownloadAdController? = null

    private val archiveInteractor by inject<ArchiveInteractor>()

    /**
     * Lazy, so the tracker service is looked up only when a TS game's network state is first
     * needed.
     */
    val trackerServiceLazy = lazy { KoinInstanceProvider.invoke() as TrackerService }


    private val offsetPx by lazy { dp(39) }

    /**
     * Throws IllegalStateException on first access if the Koin application has not been started.
     */
    private val subscribedGamePreloader by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        koinApplication.koin.get<SubscribedGamePreloader>()
    }

    // Reads a String argument; missing bundle or value yields an empty string
    private val stringArgumentReader: (Bundle?, String) -> String = { bundle, key ->
        bundle?.getString(key, "") ?: ""
    }

    // Reads a Boolean argument; a missing bundle yields the given default
    private fun booleanArgumentReader(defaultValue: Boolean?): (Bundle?, String) -> Boolean? = { bundle, key ->
        if (bundle == null) defaultValue else bundle.getBoolean(key, defaultValue ?: false)
    }

    /**
     * Handles the start button. It reads the current button state, may show the real-name dialog,
     * tracks the click, and stops TS games whose network check fails. Subscribe states go to the
     * subscribe helper; every other state runs the download-button action. For states that begin a
     * download of a non-TS game, it then either waives the full-screen download ad or creates a
     * new DownloadAdController.
     */
    fun clickStartGame(categoryId: Int?, extra: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val gameDetailState: UIState =
                gameDetailViewModel().buttonStatus.value?.status ?: return@launch
            val gameInfo: MetaAppInfoEntity =
                if (gameDetailState is UIState.FullDataState) gameDetailState.app else currentGameInfo()
            val packageName = gameInfo.packageName
            // For archive packages, the motivation store records that play was started from the
            // detail page.
            if (archiveInteractor.isArchivePackage(packageName)) {
                archiveInteractor.metaKV.motivationKv.playFromGameDetail = true
            }
            val gameId: Long = gameInfo.id
            Timber.d("checkAndShowRealNameDialog isBindIdCard=" + accountInteractor.isIdCardBoundFromCache())
            // The dialog is shown only when the cached account has no bound ID card and the dialog
            // agrees it can show; otherwise loadingDialog goes back to null. The click flow
            // carries on either way and does not wait for the dialog to close.
            if (!accountInteractor.isIdCardBoundFromCache()) {
                val realNameDialog = RealNameDialog()
                val bundle = Bundle()
                bundle.putString("gamePkg", packageName)
                bundle.putLong("gameId", gameId)
                realNameDialog.arguments = bundle
                loadingDialog = realNameDialog
                if (!realNameDialog.canShowPandoraDialog()) {
                    loadingDialog = null
                } else {
                    val dialog = loadingDialog
                    dialog?.dismissListener = RealNameDismissListener(this@BaseGameDetailFragment)
                    dialog?.show(requireActivity().supportFragmentManager, "realname")
                }
            }
            // Ads are preloaded only for the installed state, and only while the fragment is
            // attached to an activity.
            if (gameDetailState is UIState.Installed) {
                val currentActivity = activity
                if (currentActivity != null) {
                    AdPreloader.preloadAd(currentActivity)
                }
            }
            // The tracking bean gets the game's material code and resource type. The category id
            // is overwritten only when the caller passes one.
            val resIdBean: ResIdBean = resIdBean(gameInfo)
                .setMaterialCode(gameInfo.materialCode)
                .setResType(gameInfo.resType)
            if (categoryId != null) {
                resIdBean.setCategoryID(categoryId)
            }
            EventTracker.trackWithBuilder(
                EventCatalog.GAME_DETAIL_START_CLICK,
                GameInfoMapFiller(gameInfo, resIdBean, this@BaseGameDetailFragment)
            )
            // Resolves to true unless the network-check toggle is on and this is a TS game whose
            // network is not reported available. In that case the check coroutine gets up to 3000
            // ms, and a timeout gives false. Any Throwable during the check also counts as not
            // ready.
            val isNetworkReady = try {
                val canLaunch: Boolean = PandoraToggle.isTSLaunchCheckNetwork
                if (canLaunch) {
                    if (!gameInfo.isTsGame() || (trackerServiceLazy.value.isNetworkAvailable == true)) {
                        true
                    } else {
                        withTimeoutOrNull(3000L) { StartGameNetCheckCoroutine(this@BaseGameDetailFragment) } ?: false
                    }
                } else {
                    true
                }
            } catch (unused: Throwable) {
                false
            }
            // Example: toggle on, TS game, no network and the check times out. The network is
            // rechecked, the no-network event is tracked, a reminder dialog is shown and the click
            // ends without downloading or launching.
            if (PandoraToggle.isTSLaunchCheckNetwork && gameInfo.isTsGame() && !isNetworkReady) {
                trackerServiceLazy.value.recheckNetwork()
                EventTracker.trackWithBuilder(EventCatalog.TS_LAUNCH_NO_NETWORK, GameResIdMapFiller(gameInfo, resIdBean))
                val builder =
                    SimpleDialogFragment.Builder(this@BaseGameDetailFragment)
                builder.setTitle(getString2(R.string.ts_launch_remind_title))
                builder.setContent(
                    getString2(R.string.ts_launch_remind_network_not_connect)
                )
                builder.show()
                return@launch
            }
            // Wrapped in a suspend lambda so the same action can run directly below or be handed
            // to the subscribe handler, which decides when to call it.
            val downloadButtonClick: suspend () -> Unit = {
                DownloadButtonClickCoroutine(this@BaseGameDetailFragment, gameInfo, gameDetailState, resIdBean, extra.orEmpty())
            }
            // Subscribe states end the click here, so the download ad step below never runs for
            // them.
            if (gameDetailState is UIState.FetchedGameSubscribeStatus) {
                SubscribeLoginHelper.handleSubscribeState(
                    this@BaseGameDetailFragment,
                    gameDetailState,
                    CircleSourceType.GAME_DETAIL,
                    null,
                    SubscribeStatusHandler(gameInfo, gameDetailState, resIdBean, this@BaseGameDetailFragment, downloadButtonClick)
                )
                return@launch
            }
            // Only states that start a download go on to the download ad below
            val isDownloadState = gameDetailState is UIState.NotInstall ||
                gameDetailState is UIState.DownloadFailure ||
                gameDetailState is UIState.DownloadPaused ||
                gameDetailState is UIState.AssistInstalledComplete

            // Runs for every state that reaches this point; only the ad step after it depends on
            // the kind of state.
            downloadButtonClick.invoke()

            if (!isDownloadState) return@launch
            // TS games never get the full-screen download ad.
            if (gameInfo.isTsGame()) return@launch
            val openDownloadGameFsAd: Boolean = AdFrequencyControl.isOpenDownloadGameFsAd()
            if (openDownloadGameFsAd) {
                val adFreeService = coreService
                // If the ad is waived for this package, no controller is created. The ad-free
                // event is reported only when the preload check also passes, and the activity is
                // handed over first when one is attached.
                if (adFreeService.shouldRemoveAdByGame(gameInfo.packageName, "1")) {
                    Timber.d("ad_free_\u4e0b\u8f7d\u5e7f\u544a\u514d\u9664")
                    val shouldPreloadDownloadGameFsAd: Boolean = AdFrequencyControl.shouldPreloadDownloadGameFsAd()
                    if (shouldPreloadDownloadGameFsAd) {
                        val currentActivity = activity
                        if (currentActivity != null) {
                            adFreeService.setCurrentActivity(currentActivity)
                        }
                        val gameIdText = gameInfo.id.toString()
                        adFreeService.reportAdFreeEvent(
                            2,
                            "com.example.gameapp",
                            "normal",
                            gameIdText
                        )
                    }
                } else {
                    // The old controller is released first, so a single live controller remains.
                    // The new one holds the activity through a WeakReference and is tied to the
                    // view lifecycle owner. The cast throws if the host is not an
                    // AppCompatActivity.
                    val controller: DownloadAdController? = downloadAdController
                    controller?.release()
                    downloadAdController = DownloadAdController(
                        WeakReference(
                            requireActivity() as AppCompatActivity
                        ), viewLifecycleOwner, gameInfo, resIdBean
                    )
                }
            }
        }
    }

    init {
        // Resets the assist interactor's enter counter each time a detail fragment is constructed.
        GlobalContext.get().get<AssistInsInteractor>().enterCount = 0
    }

    /**
     * Read by getDownloadButtonDefaultStatusQuickly, so subscribe games show the subscribe button
     * before the real state arrives.
     */
    abstract fun isSubscribeGame(gameInfo: MetaAppInfoEntity): Boolean

    /**
     * Called from onResume with the package of the game the user came back from, at most once per
     * account while the share toggle is on.
     */
    abstract fun showShareGuide(packageName: String)

    abstract fun secondPrivilegeEntryLayout(): RelativeLayout

    /**
     * The source of every button, launch, failure, toast and subscribe flow collected in initView;
     * it is called again at each use rather than cached.
     */
    abstract fun gameDetailViewModel(): BaseGameDetailViewModel

    abstract fun downloadButton(): DownloadProgressButton

    /**
     * Compared by equality in the rocket helpers to tell the update progress from the download
     * progress.
     */
    abstract fun updateButton(): DownloadProgressButton

    /**
     * The page's game. It is the fallback when a state carries no app entity, and its id is used
     * to match incoming subscribe, assist and floating-ball events.
     */
    abstract fun currentGameInfo(): MetaAppInfoEntity

    abstract fun privilegeEntryLayout(): RelativeLayout

    /**
     * Builds the tracking bean for a game. It is called again for each click, launch and tracked
     * event, and callers then set extra fields on the result.
     */
    abstract fun resIdBean(gameInfo: MetaAppInfoEntity): ResIdBean

    fun pageName(): String = getPageName()

    /**
     * These four optional views default to null. A null card or animation view turns the rocket
     * off for that button.
     */
    open fun downloadProgressCard(): CardView? = null

    open fun updateProgressCard(): CardView? = null

    open fun downloadRocketView(): LottieAnimationView? = null

    open fun updateRocketView(): LottieAnimationView? = null

    /**
     * Subclasses return false to keep appInfoFlow emissions from starting the game automatically.
     */
    open fun canAutoLaunchGame(): Boolean = true

    /** The uuid of the game's author, when the page knows it; a friend's game is tracked as such. */
    open fun getGamePackageName(): String? = null

    fun getFriendInteractor(): FriendInteractor = settingsInteractor

    /**
     * True when the interactor's game has the same id as this page's game. The return type is
     * nullable for the interface, but this implementation always returns a value.
     */
    override fun onGameInfo(info: MetaAppInfoEntity): Boolean? {
        return currentGameInfo().id == info.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before initView runs, because the launch-failure and start-TS collectors
        // use this scene.
        tsGameStartScene = HomeGameStartScene(this)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A source game id, or failing that a non-empty source package name, makes back navigation
        // return to the previous game.
        if (fromGameId == -1L) {
            if (fromPkgName.isNotEmpty()) {
                needsBackNavigation = true
            }
        } else {
            needsBackNavigation = true
        }
        // Registered against the view lifecycle, so the callback is removed with the view; while
        // it is active, every system back press goes through navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Subclasses must call super so the collectors, the floating-ball registration and the click
     * listeners below are set up.
     */
    @CallSuper
    override fun initView() {
        Timber.d("isFromDev:$isFromDev")
        // Rocket views are prepared only while the progress animation toggle is on; both trick
        // helpers check the same toggle and do nothing when it is off.
        if (PandoraToggle.isShowGameDetailDownloadProgressAnimation) {
            initProgressRocket(downloadButton(), downloadProgressCard(), downloadRocketView())
            initProgressRocket(updateButton(), updateProgressCard(), updateRocketView())
        }
        // This registration is paired with the removal in onDestroyView. Matching is done by game
        // id in onGameInfo.
        callbackRegistry.pendingEvents.add(this)
        // Every subscribe result shows a success dialog or a cancel toast, whichever game it is
        // for. Only a result for this page's game calls onSubscribeStatusChanged. It is collected
        // against the RESUMED state.
        subscribeRepo.preloadChannelReceiver.collectWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED
        ) { (gameId, subscribed, result) ->
            if (subscribed) {
                SubscribeSuccessDialogFragment.show(this, gameId, "4", result?.phoneNum)
            } else {
                showToastRes(R.string.subscribe_cancel)
            }
            if (gameId == currentGameInfo().id) {
                onSubscribeStatusChanged(subscribed)
            }
        }
        // The download button follows buttonStatus; the update button follows
        // packageButtonStatusFlow separately below.
        gameDetailViewModel().buttonStatus.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle) { status ->
            bindDownloadButtonState(status)
        }
        gameDetailViewModel().packageButtonStatusFlow.collectIn(viewLifecycleOwner.lifecycleScope) { status ->
            updateGameDetailPatchActionButton(status)
        }
        // This is collected in the view scope. When the page is not
        // resumed, cached entries are passed to TsGameEventLauncher. When it is resumed and auto
        // launch is allowed, the game starts right away.
        gameDetailViewModel().appInfoFlow.collectIn(viewLifecycleOwner.lifecycleScope) { info ->
            if (!isResumed && !info.isInstallSystem()) {
                gameDetailViewModel().forEachCachedAppInfo(TsGameEventLauncher(this))
            }
            if (canAutoLaunchGame() && !info.isInstallSystem() && isResumed) {
                Timber.tag("BaseGameDetailFragment").d(
                    "Auto start launch game from game detail. GameDetailState:%s PackageName:%s",
                    viewLifecycleOwner.lifecycle.currentState, info.packageName
                )
                // Before the automatic start, each cached entry goes to an ignored-event sender
                // together with the info being launched. The launch itself passes empty event and
                // launch maps and click type 1.
                gameDetailViewModel().forEachCachedAppInfo(IgnoredTsGameEventSender(info, this))
                startLaunchGame(info, LinkedHashMap(), LinkedHashMap(), 1)
            }
        }
        // A launch failure always hides the TS start scene. A toast with the exception message is
        // the fallback when showErrorDialog handles nothing.
        gameDetailViewModel().launchFailureFlow.collectIn(viewLifecycleOwner.lifecycleScope) { failure ->
            tsGameStartScene.hide()
            if (!showErrorDialog(this, failure.exception, failure.id.gid.toString())) {
                ToastUtil2.showToastIfNotEmpty(failure.exception.message)
            }
        }
        // Coded exceptions get the shared install-failure handling; any other error shows the
        // generic install-failed toast.
        gameDetailViewModel().updateInstallFailureFlow.collectIn(viewLifecycleOwner.lifecycleScope) { failure ->
            val exception = failure.exception
            if (exception is CodedException) {
                handleInstallFailure(this, exception)
            } else {
                ToastUtil2.showToastRes(R.string.install_fail)
            }
        }
        // Handled the same way as update install failures, except that the exception is read from
        // the ex field.
        gameDetailViewModel().installFailureFlow.collectIn(viewLifecycleOwner.lifecycleScope) { failure ->
            val exception = failure.ex
            if (exception is CodedException) {
                handleInstallFailure(this, exception)
            } else {
                ToastUtil2.showToastRes(R.string.install_fail)
            }
        }
        // Emissions on this flow go through the same download-failure handler as
        // downloadFailureFlow below.
        gameDetailViewModel().packageButtonStateFlow.collectIn(viewLifecycleOwner.lifecycleScope) { failure ->
            handleDownloadFailure(failure, this)
        }
        gameDetailViewModel().downloadFailureFlow.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle) { failure ->
            Timber.d("dispatchDownloadFailed ${failure.ex}")
            handleDownloadFailure(failure, this)
        }
        gameDetailViewModel().startTsGameFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
            HomeGameStartScene.show(tsGameStartScene)
        }
        // Publishes the game id and subscribe flag as a fragment result under
        // key_game_subscribe_status, for whichever screen listens to that key.
        gameDetailViewModel().subscribeStatusFlow.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle) { status ->
            val bundle = bundleOf(
                "extra_game_id" to status.app.id,
                "extra_game_subscribe_status" to status.hasSubscribed
            )
            setResult("key_game_subscribe_status", bundle)
        }
        gameDetailViewModel().toastFlow.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle) { message ->
            ToastUtil2.showToastIfNotEmpty(message)
        }
        // Every assist-install completion shows the toast. Only one for this page's game triggers
        // requestLaunchGame, with no start type or extra.
        gameDetailViewModel().assistInstalledFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            showToast("64位游戏助手安装成功")
            if (state.app.id == currentGameInfo().id) {
                requestLaunchGame(null, null)
            }
        }
        // Both privilege entries get the press effect. Their click listeners differ only in the
        // source value, 1 or 2, sent to tracking and in the member-center query.
        secondPrivilegeEntryLayout().enablePressEffect(true)
        privilegeEntryLayout().enablePressEffect(true)
        updateButton().setOnClickListener {
            // The update button downloads and installs the game's update, or pauses its download.
            viewLifecycleOwner.lifecycleScope.launch {
                val gameInfo = currentGameInfo()
                // The status is null before the package flow first emits, and it is passed to the
                // interactor as it is.
                val status = gameDetailViewModel().packageButtonStatusFlow.value?.status
                gameInteractor.updateUniStatus(requireContext(), gameInfo.id, status, resIdBean(gameInfo))
            }
        }
        privilegeEntryLayout().setClickListener {
            EventTracker.trackEvent(EventCatalog.PRIVILEGE_ENTRY_CLICK, mapOf("source" to 1))
            privilegeInteractor.gotoMemberCenter(this, requireContext(), "?source=1")
        }
        secondPrivilegeEntryLayout().setClickListener {
            EventTracker.trackEvent(EventCatalog.PRIVILEGE_ENTRY_CLICK, mapOf("source" to 2))
            privilegeInteractor.gotoMemberCenter(this, requireContext(), "?source=2")
        }
    }

    /**
     * Maps the update or patch state onto the update button. Progress values arrive as fractions
     * and are multiplied by 100, so 0.42 becomes 42 for both the button and the rocket. Any state
     * not listed hides the update card and button.
     */
    private fun updateGameDetailPatchActionButton(status: GameDetailButtonStatus?) {
        val btn = updateButton()
        Timber.d("bindUpdateButtonState::" + (status?.status).toString())
        val context = requireContext()
        // Both views are shown first; only the else branch hides them again.
        updateProgressCard()?.visibility = View.VISIBLE
        updateButton().visibility = View.VISIBLE
        when (val info = status?.status) {
            is UIState.Downloading -> {
                // State 1 is the only value trickProgressRocket treats as in progress; any other
                // state hides the rocket.
                btn.setState(1)
                btn.animateToProgress(info.progress * 100, false)
                trickProgressRocket(btn, info.progress * 100)
            }
            is UIState.DownloadPaused -> {
                btn.setState(2)
                btn.animateToProgress(info.progress * 100, false)
                trickPauseProgressRocket(btn)
                btn.setCurrentText(context.getString(R.string.continue_download))
                trickPauseProgressRocket(btn)
            }
            is UIState.Installed -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                btn.setCurrentText(context.getString(R.string.start))
            }
            is UIState.UpdatePackPatching -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                // -1 is passed in the position where other branches pass a drawable resource.
                btn.setTextAndIcon(
                    -1,
                    "正在解压中 ${percentFormat.format(info.progress * 100)}%"
                )
            }
            is UIState.UpdateInstalling -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                btn.setTextAndIcon(-1, "正在更新中...")
            }
            is UIState.UpdatePackDownload -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                btn.setTextAndIcon(-1, context.getString(R.string.install_update))
            }
            is UIState.SelectUpdate -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                // The pack size is formatted by CommentUiHelper and put into the update text;
                // optional and mandatory updates render the same way.
                val size = CommentUiHelper.formatSizeCeil(info.updatePackSize)
                btn.setTextAndIcon(
                    R.drawable.icon_game_detail_update,
                    context.getString(R.string.update_with_pack_size).format(size)
                )
            }
            is UIState.MandatoryUpdate -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                val size = CommentUiHelper.formatSizeCeil(info.updatePackSize)
                btn.setTextAndIcon(
                    R.drawable.icon_game_detail_update,
                    context.getString(R.string.update_with_pack_size).format(size)
                )
            }
            is UIState.Launching -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                btn.setCurrentText(context.getString(R.string.game_launching))
            }
            is UIState.DownloadFailure,
            is UIState.UpdateInstallFailure -> {
                btn.setState(0)
                trickPauseProgressRocket(btn)
                btn.setTextAndIcon(-1, context.getString(R.string.retry_download_game))
            }
            else -> {
                // Progress is reset to 0 before hiding, so the bar starts empty if it is shown
                // again.
                btn.setTargetProgress(0f)
                trickPauseProgressRocket(btn)
                updateProgressCard()?.visibility = View.GONE
                updateButton().visibility = View.GONE
            }
        }
    }

    open fun onSubscribeStatusChanged(subscribed: Boolean) {
    }

    /**
     * Places the rocket animation along the progress card of the given button, with progress on a
     * 0 to 100 scale. The rocket is hidden when the button is not in state 1. If the card has no
     * width yet, the call waits for layout and runs again; otherwise the rocket's left margin is
     * set from the card width.
     */
    fun trickProgressRocket(button: DownloadProgressButton, progress: Float) {
        if (!PandoraToggle.isShowGameDetailDownloadProgressAnimation) {
            return
        }
        // Equality with the update button is how the helper picks the update card and rocket; any
        // other button uses the download ones.
        val isUpdateProgress = (button == updateButton())
        Timber.d("trickProgressRocket isUpdateProgress:$isUpdateProgress progress:$progress")
        val card = if (isUpdateProgress) updateProgressCard() else downloadProgressCard()
        val lottie = if (isUpdateProgress) updateRocketView() else downloadRocketView()
        // Nothing can be placed when the subclass supplied either view as null.
        if (card == null || lottie == null) return
        if (button.state != 1) {
            if (lottie.isAnimating) {
                lottie.cancelAnimation()
            }
            lottie.setVisibilityAnimated(false)
            return
        }
        val cardWidth = card.width
        Timber.d("trickProgressRocket isUpdateProgress:$isUpdateProgress, progress:$progress, card.width:$cardWidth")
        if (cardWidth == 0) {
            // Retry once the card has been measured
            if (!ViewCompat.isLaidOut(card) || card.isLayoutRequested) {
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first so it fires once, then repeats the
                        // call with the same button and progress.
                        v.removeOnLayoutChangeListener(this)
                        trickProgressRocket(button, progress)
                    }
                }
                card.addOnLayoutChangeListener(listener)
            } else {
                lottie.setVisibilityAnimated(false)
            }
        } else {
            // Example: 50 percent on a 400 px card gives 200, so the left margin is 200 minus
            // progressOffset. Progress above 100 would push the rocket past the card edge.
            val transitionLen = (progress / 100 * cardWidth).toInt()
            lottie.setMargins(transitionLen - progressOffset, null, null, null)
            // At 100 or more, the rocket is shown from a new view-lifecycle coroutine that
            // replaces any earlier one. Below 100, any pending job is dropped and the animation
            // starts if it is not already playing.
            if (progress >= 100F) {
                progressJob?.cancel()
                progressJob = viewLifecycleOwner.lifecycleScope.launch {
                    lottie.setVisibilityAnimated(true)
                }
            } else {
                progressJob?.cancel()
                progressJob = null
                lottie.setVisibilityAnimated(true)
                if (!lottie.isAnimating) {
                    lottie.playAnimation()
                }
            }
        }
    }

    /**
     * Stops the rocket and hides it at once, without the animated fade used in
     * trickProgressRocket. It runs whenever a button leaves the downloading state.
     */
    fun trickPauseProgressRocket(button: DownloadProgressButton) {
        if (!PandoraToggle.isShowGameDetailDownloadProgressAnimation) {
            return
        }
        val isUpdateProgress = (button == updateButton())
        Timber.d("trickPauseProgressRocket isUpdateProgress:$isUpdateProgress")
        val lottie = if (isUpdateProgress) updateRocketView() else downloadRocketView()
        if (lottie == null) return
        lottie.cancelAnimation()
        lottie.visibility = View.GONE
    }

    /**
     * Turns on the button's rocket mode only when the toggle is on and both the card and the
     * animation view exist.
     */
    fun initProgressRocket(
        button: DownloadProgressButton,
        card: CardView?,
        lottie: LottieAnimationView?,
    ) {
        if (!PandoraToggle.isShowGameDetailDownloadProgressAnimation) return
        if (card == null || lottie == null) {
            Timber.d("initProgressRocket isUpdateProgress view is null")
            return
        }
        val isUpdateProgress = (button == updateButton())
        Timber.d("initProgressRocket isUpdateProgress:$isUpdateProgress")
        button.showRocket = true
    }

    /**
     * Shows or hides the download card and the download button together.
     */
    fun setDownloadVisibility(visibility: Int) {
        downloadProgressCard()?.visibility = visibility
        downloadButton().visibility = visibility
    }

    /**
     * Launches through the status interactor. lastParams becomes the event map and extParams the
     * launch params, which scheme games add entries to here. showStartServerDialog is sent as the
     * click type. Both the automatic start and the non-TS path of requestLaunchGame end here.
     */
    suspend fun startLaunchGame(
        gameInfo: MetaAppInfoEntity,
        lastParams: Map<String, Any>,
        extParams: MutableMap<String, Any>,
        showStartServerDialog: Int?,
        startupExtension: String? = "",
    ) {
        if (launchPending) return
        launchPending = false
        // Any real-name dialog still on screen is dismissed, and the subclass's beforeLaunchGame
        // runs before the tracking bean is built.
        loadingDialog?.dismiss()
        beforeLaunchGame(gameInfo)

        val gameResId = resIdBean(gameInfo).apply {
            setMaterialCode(gameInfo.materialCode)
            setResType(gameInfo.resType)
            setClickGameTime(createdAt)
            // Scheme games also carry their main game id, expansion and package in the launch
            // params, with empty strings in place of nulls. The scheme package is set on the bean
            // for every game, even when it is null.
            if (gameInfo.isSchemeGame()) {
                extParams["isSchemeGame"] = true
                extParams["mainGameId"] = gameInfo.mainGameId
                extParams["schemeGameExpand"] = gameInfo.schemeGameExpand ?: ""
                extParams["schemeGamePkg"] = gameInfo.schemeGamePkg ?: ""
            }
            setSchemeGamePkg(gameInfo.schemeGamePkg)
        }
        feedInteractor.launchGame(
            requireContext(),
            gameInfo,
            gameResId,
            LaunchOptions(
                startupExtension = startupExtension,
                eventMap = lastParams,
                launchParams = extParams,
                clickType = showStartServerDialog,
            )
        )
        // After a launch, a back press no longer returns to the source game.
        needsBackNavigation = false
    }

    /**
     * Hook run just before each launch in startLaunchGame; the base does nothing.
     */
    open fun beforeLaunchGame(gameInfo: MetaAppInfoEntity) {
    }

    /**
     * Opens another game's detail page with category 110003 and the item's icon and name; this
     * path never auto-downloads.
     */
    fun onGarvoBexItemClick(item: GarvoBexInfoItem) {
        val gameId = item.gameId
        GameDetailNavigator.navigateToGameDetail(
            this,
            gameId,
            ResIdBean().setCategoryID(110003).setGameId(gameId.toString()),
            "",
            "",
            item.icon,
            item.name,
            autoDownloadGame = false
        )
    }

    /**
     * The click is tracked before content is checked, so an item with no content still counts as a
     * click. Web items then open a web page and article items open the article detail with
     * category 4819 and source 9; other types do nothing more.
     */
    fun onOperationItemClick(operationInfo: OperationInfo) {
        val gId = currentGameInfo().id
        EventTracker.trackEvent(
            EventCatalog.GAME_DETAIL_OPERATION_CLICK,
            operationEventParams(operationInfo)
        )
        val content = operationInfo.content ?: return
        if (operationInfo.isWebType()) {
            WebNavigator.openWebPage(this@BaseGameDetailFragment, operationInfo.title, content)
        } else if (operationInfo.isArticleType()) {
            CommunityNav.openArticleDetail(
                this@BaseGameDetailFragment,
                content,
                gId,
                categoryId = 4819,
                source = "9"
            )
        }
    }

    /**
     * The room entry is shown only for an activated TS game that is also an MGS game while the
     * toggle is on. The click listener is set only when the entry is shown.
     */
    fun bindPrinoRaLayout(isGameActivated: Boolean, gameLayout: LinearLayout, gameInfo: MetaAppInfoEntity) {
        val showGameRoom =
            isGameActivated && PandoraToggle.isOpenGameDetailPrinoRa && gameInfo.isTsGame() && gameInfo.isMgsGame()
        gameLayout.setVisibilityAnimated(showGameRoom)
        if (showGameRoom) {
            val gId = gameInfo.id
            val gName = gameInfo.displayName ?: ""
            gameLayout.setClickListener(OpenGameRoomClickListener(gId, this, gName))
        }
    }

    /**
     * Clears both metaverse callbacks and undoes the floating-ball registration made in initView
     * before the view is torn down.
     */
    override fun onDestroyView() {
        metaVerseViewModel.startCallback = null
        metaVerseViewModel.launchCallback = null
        callbackRegistry.pendingEvents.remove(this)
        super.onDestroyView()
    }

    /**
     * Shows the game's id, package and install environment, but only when the dev-open flag in the
     * game store is set.
     */
    fun showGameDebugInfoDialog(info: MetaAppInfoEntity) {
        if (!GlobalContext.get().get<MetaKVStore>().gameStore.isDevOpenActive) {
            return
        }
        val builder = SimpleDialogFragment.Builder(this)
        builder.setTitle(info.displayName)
        builder.setContent(
            """
                    id: ${info.id}
                    pkg: ${info.packageName}
                    env: ${info.installEnv}
                """.trimIndent()
        )
        builder.show()
    }

    /**
     * The share guide appears at most once per account: the flag key is the constant plus the
     * account uuid, and it is set only after the guide is shown for a returned-from package. That
     * package is then cleared. The last-login dialog is requested with 3 on every resume.
     */
    override fun onResume() {
        super.onResume()
        val userKv = metaKvStore.accountStore
        // Read here only for the log line; the branch below reads the same key again.
        val isShownShareAnim = userKv.mmkv.getBoolean("$KEY_IS_SHOWN_SHARE_ANIM${userKv.uuid}", false)
        Timber.tag("BaseGameDetailFragment")
            .d("isShownShareAnim:$isShownShareAnim mPackageNameFromGameBack:${MainActivity.mPackageNameFromGameBack}")
        if (PandoraToggle.isOpenGameDetailShare) {
            val shareKv = metaKvStore.accountStore
            val isShowedShareGuide = shareKv.mmkv.getBoolean("$KEY_IS_SHOWN_SHARE_ANIM${shareKv.uuid}", false)
            if (!isShowedShareGuide) {
                val pkg = MainActivity.mPackageNameFromGameBack
                if (!pkg.isNullOrEmpty()) {
                    showShareGuide(MainActivity.mPackageNameFromGameBack!!)
                    MainActivity.mPackageNameFromGameBack = null
                    val markKv = metaKvStore.accountStore
                    markKv.mmkv.putBoolean("$KEY_IS_SHOWN_SHARE_ANIM${markKv.uuid}", true)
                }
            }
        }
        accountInteractor.showLastLoginDialog(this, 3)
    }

    /**
     * Article items also report an article-show event with source 9 and category 4819, the same
     * values used when they are clicked.
     */
    fun onOperationItemShow(operationInfo: OperationInfo) {
        if (operationInfo.isArticleType()) {
            EventTracker.trackEvent(
                EventCatalog.ARTICLE_SHOW,
                hashMapOf(
                    "source" to "9",
                    "resid" to operationInfo.content.toString(),
                    "show_categoryid" to 4819
                )
            )
        }
        EventTracker.trackEvent(
            EventCatalog.GAME_DETAIL_OPERATION_SHOW,
            operationEventParams(operationInfo)
        )
    }

    /**
     * Items without an id are ignored. PGC items open the standard detail page and UGC items the
     * UGC page, both with category 7730; an item that is neither is only tracked.
     */
    fun onTagGameItemClick(gameItem: TagGameItem) {
        val gId = gameItem.id ?: return
        EventTracker.trackEvent(
            EventCatalog.TAG_GAME_CLICK,
            mapOf("gameid" to gId)
        )
        val gameResId = ResIdBean().setCategoryID(7730).setGameId(gId.toString())
        if (gameItem.isPgcGame) {
            GameDetailNavigator.navigateToGameDetail(
                this,
                gId,
                gameResId,
                "",
                "",
                gameItem.icon,
                gameItem.name,
                autoDownloadGame = false
            )
        } else if (gameItem.isUgcGame) {
            GameDetailNavigator.navigateToUgcDetail(this, gId, gameResId)
        }
    }

    /**
     * Content is stored under resid for articles and under url for web items, as an empty string
     * when null. Other types get only the name, id and title. A null name or title becomes the
     * text null through toString.
     */
    fun operationEventParams(operationInfo: OperationInfo): HashMap<String, Any> {
        val gameInfo = currentGameInfo()
        val jumpType = when {
            operationInfo.isArticleType() -> "resid"
            operationInfo.isWebType() -> "url"
            else -> null
        }
        val params = mutableMapOf<String, Any>(
            "gamename" to gameInfo.displayName.toString(),
            "gameid" to gameInfo.id,
            "show_name" to operationInfo.title.toString()
        )
        if (jumpType != null) {
            params[jumpType] = operationInfo.content ?: ""
        }
        // Copied into a HashMap to match the declared return type.
        return params.toMap(HashMap())
    }

    /**
     * Maps the download-side state to the button's text, colour, state code and visibility.
     * Loading states and a null status are replaced by a locally computed default, which is bound
     * through a recursive call.
     */
    fun bindDownloadButtonState(status: GameDetailButtonStatus?) {
        val button = downloadButton()
        val gId = status?.status?.id?.gid
        Timber.d("bindDownloadButtonState:: gameId:$gId ${status?.status} progress:${button.progress}")
        val context = requireContext()
        // The default colour is set before the when, so branches that set no colour, such as
        // LaunchFailure, still get it.
        button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
        when (val uiState = status?.status) {
            is UIState.FetchingGameSubscribeStatus -> {
                button.setState(0)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setCurrentText(context.getString(R.string.subscribe_game))
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.FetchedGameSubscribeStatus -> {
                button.setState(0)
                // An already-subscribed game turns the button grey; otherwise the default colour
                // stays.
                button.setBgColor(
                    ContextCompat.getColor(
                        context,
                        if (uiState.hasSubscribed) {
                            R.color.color_CCCCCC
                        } else {
                            R.color.color_FF7210
                        }
                    )
                )
                button.setCurrentText(
                    if (uiState.hasSubscribed) {
                        context.getString(R.string.already_subscribed)
                    } else {
                        context.getString(R.string.subscribe_game)
                    }
                )
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.Downloading -> {
                button.setState(1)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.animateToProgress(uiState.progress * 100, false)
                setDownloadVisibility(View.VISIBLE)
                trickProgressRocket(button, uiState.progress * 100)
            }
            is UIState.DownloadPaused -> {
                button.setState(2)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                // Paused sets the target progress without animating, and the rocket is stopped.
                button.setTargetProgress(uiState.progress * 100)
                button.setCurrentText(context.getString(R.string.resume_download_game))
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.DownloadSuccess,
            is UIState.InstallFailure -> {
                button.setState(0)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setTextAndIcon(-1, context.getString(R.string.click_to_install))
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.DownloadFailure -> {
                // Download failure uses state code 6 here, while the update button uses 0 for the
                // same state.
                button.setState(6)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setTextAndIcon(-1, context.getString(R.string.retry_download_game))
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.Installing -> {
                button.setState(0)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setTextAndIcon(-1, getString(R.string.installing_with_ellipsis))
                trickPauseProgressRocket(button)
                setDownloadVisibility(View.VISIBLE)
            }
            is UIState.Installed -> {
                // Parental (study) mode replaces the open-game text with the learning text.
                val startInfo =
                    if (metaKvStore.parentalModelKV.isParentalModelOpen()) R.string.start_learning else R.string.open_game
                button.setState(0)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setTextAndIcon(
                    R.drawable.icon_game_detail_start,
                    context.getString(startInfo)
                )
                trickPauseProgressRocket(button)
                setDownloadVisibility(View.VISIBLE)
            }
            is UIState.NotInstall,
            is UIState.InstallAssistRequired,
            is UIState.InstalledButSoUnMatched -> {
                val startInfo =
                    if (metaKvStore.parentalModelKV.isParentalModelOpen()) R.string.start_learning else R.string.download_game
                button.setState(0)
                button.setBgColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF7210
                    )
                )
                button.setTextAndIcon(
                    R.drawable.icon_game_detail_start,
                    context.getString(startInfo)
                )
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.Launching,
            is UIState.LaunchPrepare -> {
                button.setState(0)
                button.setBgColor(ContextCompat.getColor(context, R.color.color_FF7210))
                button.setCurrentText(context.getString(R.string.game_launching))
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.LaunchFailure -> {
                // A launch failure keeps the button's previous text and state and only makes sure
                // the button is visible.
                setDownloadVisibility(View.VISIBLE)
                trickPauseProgressRocket(button)
            }
            is UIState.Fetching,
            is UIState.FetchedState,
            is UIState.CheckingInstallStates,
            is UIState.CheckingUpdates,
            null -> {
                // Show a locally computed state until the real one arrives
                val currentInfo = currentGameInfo()
                // The recursion ends because the default is never a loading state or null. It is
                // rebound only when its class differs; for example, Fetching for a TS game whose
                // loader is available becomes Installed.
                val defaultStatus = getDownloadButtonDefaultStatusQuickly(currentInfo)
                if (defaultStatus.javaClass != status?.status?.javaClass) {
                    bindDownloadButtonState(GameDetailButtonStatus(defaultStatus))
                }
            }
            is UIState.None -> setDownloadVisibility(View.GONE)
            else -> setDownloadVisibility(View.INVISIBLE)
        }
    }

    /**
     * Guesses the button state without waiting for the view model. Subscribe games and games
     * flagged as subscribed give an unsubscribed subscribe state. TS games give installed or not
     * installed, depending on the engine loader. Otherwise, an install check within 200 ms gives
     * installed, and failing that a download percent read within 300 ms chooses downloading,
     * paused or not installed.
     */
    private fun getDownloadButtonDefaultStatusQuickly(currentInfo: MetaAppInfoEntity): UIState {
        val status = if (isSubscribeGame(currentInfo)) {
            UIState.FetchedGameSubscribeStatus(currentInfo, false)
        } else {
            null
        }
        if (status != null) {
            return status
        }

        if (currentInfo.isTsGame()) {
            return if (MetaVerseLoader.available()) {
                UIState.Installed(currentInfo)
            } else {
                UIState.NotInstall(currentInfo)
            }
        }
        if (currentInfo.isSubscribed()) {
            return UIState.FetchedGameSubscribeStatus(currentInfo, false)
        }

        // A timeout yields null, which is treated as not installed.
        if (runWithTimeoutOrNull(200L, IsInstalledSuspendLambda(currentInfo)) == true) {
            return UIState.Installed(currentInfo)
        }

        // The value read is divided by 100 and multiplied back, and a timeout counts as 0. For
        // example, a read of 40 gives percent 0.4 and percentV2 40.
        val percent = (runWithTimeoutOrNull(300L, DownloadPercentSuspendLambda(feedInteractor, currentInfo)) ?: 0) / 100F
        val percentV2 = percent * 100F
        // Piecewise mapping of the real percentage to the displayed one
        val percentShow = if (percentV2 <= 0F) {
            3.5F
        } else if (percentV2 <= 30F) {
            3.5F + (percentV2 * 46.5F) / 30
        } else if (percentV2 <= 50F) {
            20F + percentV2
        } else if (percentV2 <= 99F) {
            70F + ((percentV2 - 50) * 29) / 49
        } else {
            100F
        }
        val percentRation = percentShow / 100F
        Timber.d(
            "getDownloadButtonDefaultStatusQuickly Download percent:%s showProgress:%s package:%s id:%s".format(
                percent,
                percentRation,
                currentInfo.packageName,
                currentInfo.id
            )
        )
        // Only a positive raw percent counts as a partial download. The remapped value goes into
        // progress (shown on the button), and the raw value goes into realProgress.
        return if (percent > 0F) {
            // A partial download counts as downloading only if the interactor reports the game as
            // downloading; otherwise it is shown as paused at the same progress.
            if (feedInteractor.getGameStatus(currentInfo.id, currentInfo.packageName) is UIState.Downloading) {
                UIState.Downloading(
                    currentInfo,
                    progress = percentRation,
                    realProgress = percent
                )
            } else {
                UIState.DownloadPaused(
                    currentInfo,
                    progress = percentRation,
                    realProgress = percent
                )
            }
        } else {
            UIState.NotInstall(currentInfo)
        }
    }

    /**
     * Open so subclasses can change how the page leaves; navigateUp calls it after its own
     * tracking and back-to-game step.
     */
    open fun performNavigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Each cached TS game that is still downloading is tracked as ignored and as interrupted. If
     * the page came from a non-TS game, the interactor is asked to return to it. The page is then
     * popped and the flag cleared.
     */
    fun navigateUp() {
        val needNavigation = needsBackNavigation
        gameDetailViewModel().forEachCachedAppInfo {
            if (!it.isTsGame()) {
                return@forEachCachedAppInfo
            }
            if (feedInteractor.getGameStatus(it.id, it.packageName) is UIState.Downloading) {
                val gameResId = resIdBean(it)
                EventTracker.trackWithBuilder(
                    EventCatalog.TS_GAME_LAUNCH_IGNORE,
                    TsGameEventParamsBuilder(it, mapOf("ignore_reason" to "navigateup"), gameResId)
                )
                val gameResIdTemp = resIdBean(it)
                EventTracker.trackWithBuilder(
                    EventCatalog.TS_GAME_DOWNLOAD_INTERRUPT,
                    TsGameEventParamsBuilder(it, emptyMap(), gameResIdTemp)
                )
            }
        }
        if (needNavigation) {
            // The return to the source game is skipped when that game is a TS game. GlobalScope
            // keeps the call from being cancelled with the page's scopes.
            if (!fromGameIsTs) {
                GlobalScope.launch {
                    feedInteractor.handleBackToGame(fromGameId, fromPkgName, fromGameIsTs)
                }
            }
        }
        performNavigateUp()
        needsBackNavigation = false
    }

    /**
     * Runs only when the page was opened with autoDownloadGame. It waits until the page is
     * resumed, then downloads unless the game is already installed.
     */
    fun autoDownloadMgsGameIfNeed(gameInfo: MetaAppInfoEntity) {
        if (!autoDownloadGame) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val installed = installEnvChecker.isInstalled(gameInfo)
            if (installed) {
                return@launchWhenResumed
            }
            feedInteractor.downloadGame(gameInfo, false, resIdBean(gameInfo), true)
        }
    }

    /**
     * Forwards a pending comment jump once. The ids go to the appraise view model, the comment id
     * is cleared so a later call does nothing, and the appraise list is refreshed. A null or empty
     * comment id skips all of this.
     */
    fun checkJumpAppraisePage() {
        val info = jumpAppraisePageInfo
        info?.commentId?.let {
            if (it.isNotEmpty()) {
                appraiseViewModel.jumpPageInfoLiveData.postValue(
                    JumpAppraisePageInfo(
                        jumpAppraisePageInfo?.commentId,
                        jumpAppraisePageInfo?.replyId
                    )
                )
                jumpAppraisePageInfo?.commentId = null
                appraiseViewModel.refreshAppraises(true)
            }
        }
    }

    /**
     * Launches the current game, at most one request at a time; a call while one is pending is
     * dropped. The flag is released when the coroutine completes or is cancelled, including when
     * the lifecycle ends before the page is resumed.
     */
    fun requestLaunchGame(startType: Int?, extra: String?) {
        if (!launching.compareAndSet(false, true)) return
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val gameInfo = currentGameInfo()
            // A TS game starts in the engine, which joins the room it is handed.
            if (gameInfo.isTsGame()) {
                // On this path startType is not used and extra becomes the room id.
                tsLaunch.launch(requireContext(), TSLaunchParams(gameInfo).apply { resIdBean = resIdBean(gameInfo); roomId = extra })
            } else {
                startLaunchGame(gameInfo, LinkedHashMap(), LinkedHashMap(), startType, extra)
            }
        }.invokeOnCompletion {
            launching.set(false)
        }
    }

    companion object {

        /**
         * Prefix for the per-account share-guide flag; the account uuid is appended to it.
         */
        const val KEY_IS_SHOWN_SHARE_ANIM = "key_is_shown_share_anim_"

        /**
         * Colours the count and swaps the icon by like state, and bounces the icon only when it is
         * liked and a ripple is requested. The count text is formatted by CommentUiHelper.
         */
        @JvmStatic
        fun bindLikeState(
            tvCount: TextView,
            feedIvLike: ImageView,
            isLike: Boolean,
            likeCount: Long,
            isNeedRipple: Boolean
        ) {
            tvCount.setTextColorRes(
                if (isLike) {
                    R.color.color_FF7211
                } else {
                    R.color.text_dark_1
                }
            )
            feedIvLike.setImageResource(
                if (isLike) {
                    R.drawable.like_select_icon
                } else {
                    R.drawable.icon_article_like_small
                }
            )
            if (isLike && isNeedRipple) {
                ViewAnimationUtils.bounceView(feedIvLike)
            }
            tvCount.text = CommentUiHelper.formatCount(likeCount, "赞")
        }

        /**
         * Shows a non-focusable, non-dismissable tip above the anchor for 3 seconds. It appears
         * only while the anchor is visible and the page still shows the given package.
         */
        @JvmStatic
        fun showFeedbackTipPopupWindow(
            gameDetailFragment: BaseGameDetailFragment,
            anchorView: View,
            gamePkg: String
        ) {
            if (anchorView.visibility != View.VISIBLE) {
                Timber.w("showFeedbackTipPopupWindow anchor view is not visible")
                return
            }
            if (gameDetailFragment.currentGameInfo().packageName != gamePkg) return

            // The anchor is marked with the shown-feedback-tip tag before the popup is built.
            anchorView.setTag(R.id.tag_shown_feedback_tip, true)
            val binding = LayoutGameDetailFeedbackTipBinding.bind(
                gameDetailFragment.layoutInflater.inflate(
                    R.layout.layout_game_detail_feedback_tip, null, false
                )
            )
            // Measured with unspecified specs so the tip's size is known before showing; the
            // centring and offset below depend on it.
            binding.root.measure(0, 0)

            val popupWindow =
                PopupHelper.Builder(gameDetailFragment.requireContext()).apply {
                    helper.contentView = binding.root
                }.build()
            popupWindow.popupWindow?.apply {
                animationStyle = -1
                isOutsideTouchable = false
                isFocusable = false
            }

            // Example: a 200 px anchor and a 120 px tip give x = 40, centring the tip. y moves up
            // by the anchor height, the tip height and dp(4), so the tip sits above the anchor.
            val x = (anchorView.width - binding.root.measuredWidth) / 2
            val y = -(dp(4) + anchorView.height + binding.root.measuredHeight)
            popupWindow.popupWindow?.showAsDropDown(anchorView, x, y, 0)
            // The view model is told the tip was shown for this package once the popup is on
            // screen.
            gameDetailFragment.gameDetailViewModel().onFeedbackTipShown(gamePkg)
            // Dismissal is tied to the view lifecycle scope, so it is skipped if the view is
            // destroyed within the 3 seconds.
            gameDetailFragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(3000L)
                popupWindow.popupWindow?.dismiss()
            }
        }

        @JvmStatic
        fun resolveGamePackageName(packageName: String, resId: ResIdBean): String {
            // Prefers the scheme package set on the bean and falls back to the given name when
            // that is null or empty.
            return resId.getSchemeGamePkg().takeIf { !it.isNullOrEmpty() } ?: packageName
        }
    }
}
