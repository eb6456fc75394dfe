package app.gamedetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.function.ad.download.DownloadAdController
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.getString2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import ads.AdPreloader
import app.subscribe2.SubscribeLoginHelper
import app.choice.tab.CircleSourceType
import ad.control.AdFrequencyControl
import realname.RealNameDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class BaseGameDetailFragment : BaseFragment<FragmentGameDetailBinding>() {

    private val offsetPx by lazy { kotlin.jvm.internal.f_2.g(39) }

    /**
     * Resolved on first access; throws IllegalStateException if the KoinApplication has not been
     * started.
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

    fun clickStartGame(categoryId: Int?, extra: String?) {
        // Tied to the view lifecycle, so the whole flow is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Nothing happens until the view model has published a button status.
            val gameDetailState: UIState =
                getGameDetailViewModel().buttonStatus.value?.status ?: return@launch
            // A FullDataState carries its own app entity; every other state falls back to
            // getGameInfo().
            val gameInfo: MetaAppInfoEntity =
                if (gameDetailState is UIState.FullDataState) gameDetailState.app else getGameInfo()
            val packageName = gameInfo.packageName
            if (bookPreloader.isArchivePackage(packageName)) {
                bookPreloader.metaKV.archiveKV.isArchivedGameLaunched = true
            }
            val gameId: Long = gameInfo.id
            Timber.d("checkAndShowRealNameDialog isBindIdCard=" + feedInteractor.isIdCardBoundFromCache())
            // The real-name dialog does not stop the launch, and the flow goes on whether or not
            // it is shown.
            if (!feedInteractor.isIdCardBoundFromCache()) {
                val realNameDialog = RealNameDialog()
                val bundle = Bundle()
                bundle.putString("gamePkg", packageName)
                bundle.putLong("gameId", gameId)
                realNameDialog.arguments = bundle
                loadingDialog = realNameDialog
                // Clears loadingDialog when the dialog cannot be shown, so no unshown dialog stays
                // referenced.
                if (!realNameDialog.canShowPandoraDialog()) {
                    loadingDialog = null
                } else {
                    val dialog = loadingDialog
                    dialog?.dismissListener = RealNameDismissListener(this@BaseGameDetailFragment)
                    dialog?.show(requireActivity().supportFragmentManager, "realname")
                }
            }
            if (gameDetailState is UIState.Installed) {
                val currentActivity = activity
                if (currentActivity != null) {
                    AdPreloader.preload(currentActivity)
                }
            }
            val resIdBean: ResIdBean = buildResIdBean(gameInfo)
                .setMaterialCode(gameInfo.materialCode)
                .setResType(gameInfo.resType)
            if (categoryId != null) {
                resIdBean.setCategoryID(categoryId)
            }
            EventTracker.trackWithBuilder(
                EventCatalog.GAME_DETAIL_START_CLICK,
                GameInfoMapFiller(gameInfo, resIdBean, this@BaseGameDetailFragment)
            )
            // The network wait applies only when the toggle is on and the game is a TS game with
            // no network. It waits up to 3000 ms, and a timeout or a non-Boolean result counts as
            // not ready. Any throwable during the check also counts as not ready.
            val isNetworkReady = try {
                val canLaunch: Boolean = PandoraToggle.isTSLaunchCheckNetwork
                if (canLaunch) {
                    if (!gameInfo.isTsGame() || moduleLazyE.isNetworkAvailable()) {
                        true
                    } else {
                        withTimeoutOrNull(3000L, StartGameNetCheckCoroutine(this@BaseGameDetailFragment)) as? Boolean ?: false
                    }
                } else {
                    true
                }
            } catch (unused: Throwable) {
                false
            }
            // The toggle is read again here. A TS game without network gets a reminder dialog and
            // a network recheck, and the launch stops.
            if (PandoraToggle.isTSLaunchCheckNetwork && gameInfo.isTsGame() && !isNetworkReady) {
                moduleLazyE.recheckNetwork()
                EventTracker.trackWithBuilder(EventCatalog.TS_LAUNCH_NO_NETWORK, GameResIdMapFiller(gameInfo, resIdBean))
                val builder2 =
                    SimpleDialogFragment.Builder(this@BaseGameDetailFragment)
                builder2.setTitle(getString2(this@BaseGameDetailFragment, R.string.ts_launch_remind_title))
                builder2.setContent(
                    getString2(
                        this@BaseGameDetailFragment,
                        R.string.ts_launch_remind_network_not_connect
                    )
                )
                builder2.show()
                return@launch
            }
            val downloadButtonClick: DownloadButtonClickCoroutine =
                DownloadButtonClickCoroutine(this@BaseGameDetailFragment, gameInfo, gameDetailState, resIdBean, extra)
            // Subscribe states are handed to the helper together with the download click. The
            // helper's callback decides whether the click runs, and the download ad below is
            // skipped.
            if (gameDetailState is UIState.FetchedGameSubscribeStatus) {
                SubscribeLoginHelper.handleSubscribeState(
                    this@BaseGameDetailFragment,
                    gameDetailState,
                    CircleSourceType.GAME_DETAIL,
                    null,
                    SubscribeStateCallback(gameInfo, gameDetailState, resIdBean, this@BaseGameDetailFragment, downloadButtonClick)
                )
                return@launch
            }
            // Only states that start a download go on to the download ad below
            val isDownloadState = gameDetailState is UIState.NotInstall ||
                gameDetailState is UIState.DownloadFailure ||
                gameDetailState is UIState.DownloadPaused ||
                gameDetailState is UIState.AssistInstalledComplete

            // The click runs for every remaining state. Only the download states listed above go
            // on to the ad steps.
            downloadButtonClick.invoke()

            if (!isDownloadState) return@launch
            // TS games never get the download full-screen ad.
            if (gameInfo.isTsGame()) return@launch
            val openDownloadGameFsAd: Boolean = AdFrequencyControl.isOpenDownloadGameFsAd()
            if (openDownloadGameFsAd) {
                val adFreeService = coreService
                // For ad-free games no ad is created. The event is reported only when preloading
                // is enabled.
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
                    // The previous controller is released first, so only one download ad
                    // controller is live at a time.
                    val controller: DownloadAdController? = downloadAdController
                    controller?.release()
                    // The cast throws if the host activity is not an AppCompatActivity.
                    downloadAdController = DownloadAdController(
                        WeakReference(
                            requireActivity() as AppCompatActivity
                        ), viewLifecycleOwner, gameInfo, resIdBean
                    )
                }
            }
        }
    }

}
