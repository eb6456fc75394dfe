/*
 * Base fragment for editor screens that launches local draft games and restores projects from
 * backup files. onViewCreated hands the fragment, its launch listener and the view model to
 * launchHelper, and onDestroyView detaches them again and releases gameStartScene. Launch progress
 * comes back through launchCallback, which sets gameStartScene timeouts and shows success or
 * failure once the view is resumed. A rollback runs from onClickRollbackGame, optionally through a
 * confirm dialog, into runRollback, which loads the draft through the overridable
 * loadDraftFromPath and can relaunch it through onClickEditGame.
 */
package app.editor2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor.AvatarGameLoader
import app.elvotec.CpEventBus
import app.lanvalio.LanvaLioManager
import app.launch2.showErrorDialog
import app.navigation.LoginNav
import app.ui.base.BaseFragment
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import com.meta.box.data.model.event.share.UgcRollbackEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.editor.EditorGameLaunchHelper
import com.meta.box.function.editor.GameLaunchListener
import com.meta.box.function.editor.GameLaunchState
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.metaverse.MetaVerseGameStartScene
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.reportError
import com.meta.box.util.extension.showToastIfAttached
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import mgsutil.MgsMessageHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseEditorFragment : BaseFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * onDestroyView releases it.
     */
    lateinit var gameStartScene: MetaVerseGameStartScene

    val editorViewModel: MetaVerseViewModel by viewModel()

    val launchHelper = EditorGameLaunchHelper()

    private val downloadInteractor: GameDownloaderInteractor by inject()
    val gameInteractor: AccountInteractor by inject()
    val proxyStartupInteractor: ProxyStartupInteractor by inject()
    /**
     * Resolved from the global Koin holder on first access; if Koin has not started, checkNotNull
     * throws IllegalStateException with the given message.
     */
    val apiService by lazy {
        checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
            .koin.get<AvatarGameLoader>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameStartScene = MetaVerseGameStartScene(this)
    }

    /**
     * Final so subclasses cannot skip the reportError call, which runs before the superclass
     * teardown.
     */
    final override fun onDestroy() {
        reportError()
        super.onDestroy()
    }

    /**
     * Undoes the wiring from onViewCreated; launchResult observers are removed while the owner is
     * still known, before the references are nulled, so they cannot outlive the view.
     */
    override fun onDestroyView() {
        launchHelper.gameLaunchListener = null
        val owner = launchHelper.lifecycleOwner
        if (owner != null) {
            launchHelper.metaverseViewModel?.launchResult?.removeObservers(owner)
        }
        launchHelper.metaverseViewModel = null
        launchHelper.lifecycleOwner = null
        gameStartScene.release()
        super.onDestroyView()
    }

    private val launchCallback = object : GameLaunchListener {
        override fun onLaunchOver(
            info: MetaAppInfoEntity?,
            gameId: Long?,
            path: String?,
            isSuccess: Boolean,
            throwable: Throwable?
        ) {
            Logger2.i("checkcheck onLaunchOver, ${isSuccess}")
            // Prefers the info id and falls back to gameId; if both are null the string becomes
            // "null".
            val id = (info?.id ?: gameId).toString()
            // showErrorDialog is only called when there is a throwable, because && short-circuits;
            // its result decides what failure text goes to gameStartScene.
            val isShowError = throwable != null && showErrorDialog(this@BaseEditorFragment, throwable, id)

            if (hasView()) {
                // Defers the scene update until the view lifecycle is resumed, so a callback that
                // arrives while the screen is in the background is applied when the user returns.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    if (isSuccess) {
                        Logger2.i("checkcheck 1")
                        gameStartScene.onLaunchOver()
                    } else {
                        Logger2.i("checkcheck 2")
                        // When an error dialog was already shown, an empty string is passed
                        // instead of the path so the failure is not reported twice.
                        gameStartScene.onLaunchOverFailure(if (isShowError) "" else path)
                    }
                }
            }
        }

        override fun onLaunchingGame(state: GameLaunchState) {
            Logger2.i("checkcheck onLaunchingGame")
            if (hasView()) {
                // A launch state of type 1 gets 20000 ms before timing out; every other type gets
                // 10000 ms.
                val timeout = if (state.type == 1) {
                    20 * 1000L
                } else {
                    10 * 1000L
                }
                gameStartScene.startTimeout(timeout)
            }
        }
    }

    /**
     * Final so this wiring always happens; the fragment itself, not viewLifecycleOwner, is the
     * lifecycle owner given to the helper, and statusListener follows the fragment lifecycle.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = editorViewModel
        launchHelper.lifecycleOwner = this
        launchHelper.gameLaunchListener = launchCallback
        launchHelper.metaverseViewModel = viewModel
        lifecycle.addObserver(launchHelper.statusListener)
    }

    fun onClickRollbackGame(
        item: EditorConfigJsonEntity,
        path: String,
        startGameAfterRollback: Boolean,
        checkPermission: Boolean
    ) {
        // With checkPermission the rollback waits for the user to confirm in a dialog; otherwise
        // it runs at once.
        if (checkPermission) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                SimpleDialogFragment.Builder(null).apply {
                    setTitle(getString(R.string.rollback_version_confirm_title))
                    setContent(getString(R.string.rollback_version_confirm_content))
                    leftCallback = {
                        trackRollbackEvent(item,false)
                    }
                    rightCallback = {
                        trackRollbackEvent(item,true)
                        runRollback(path, item, startGameAfterRollback)
                    }
                    // A result code of 2 is tracked as a cancel, the same as the left button.
                    resultCallback = { code ->
                        if (code == 2) {
                            trackRollbackEvent(item,false)
                        }
                    }
                }.showInActivity(
                    requireActivity(),
                    "UgcLanvaLioRollbackConfirmDialog"
                )
            }
        } else {
            runRollback(path, item, startGameAfterRollback)
        }
    }

    fun runRollback(
        path: String,
        jsonConfig: EditorConfigJsonEntity,
        startGameAfterRollback: Boolean
    ) {
        // Runs in the view model scope, so it can finish after the view is gone; hasView is
        // checked again before relaunching.
        editorViewModel.viewModelScope.launch {
            // A blank path or a missing backup file ends the rollback with a failure toast before
            // any draft is loaded.
            if (path.isBlank() ||
                !MgsMessageHandler.hasBackupFile(jsonConfig, path)
            ) {
                showToastIfAttached("回退更新版本失败：未找到备份文件")
                return@launch
            }

            // The base loadDraftFromPath returns null, so without an override the rollback stops
            // here with the failure toast.
            val draft = loadDraftFromPath(path) ?: run {
                showToastIfAttached("回退更新版本失败：未找到备份文件")
                return@launch
            }

            // Restores with the config from the freshly loaded draft, not the jsonConfig argument,
            // which is only used for the backup check.
            val success = LanvaLioManager.restoreProjectFromBackup(
                path,
                draft.jsonConfig,
                true
            )
            if (success) {
                // The relaunch is treated as a new game without the guide; if a relaunch was asked
                // for but the view is gone, the success toast is shown instead.
                if (startGameAfterRollback && hasView()) {
                    onClickEditGame(draft, true, false)
                } else {
                    showToastIfAttached("回退更新版本成功")
                }
            } else {
                showToastIfAttached("回退更新版本失败：部分文件回退失败")
            }
        }
    }

    /**
     * Hook for subclasses to read the draft stored at path; returning null marks the backup as
     * missing.
     */
    open fun loadDraftFromPath(path: String): UgcDraftInfo? {
        return null
    }

    private fun trackRollbackEvent(
        item: EditorConfigJsonEntity,
        isConfirm: Boolean,
    ) {
        val event = if (isConfirm) {
            EventCatalog.ROLLBACK_CONFIRM_CLICK
        } else {
            EventCatalog.ROLLBACK_CANCEL_CLICK
        }
        // The type is fixed at 2, and null config fields are sent as empty strings.
        EventTracker.trackWithPairs(
            event,
            TYPE to 2L,
            GAME_ID to (item.gid.orEmpty()),
            UP_EDITION to (item.version.orEmpty()),
            ROLLBACK to (item.lastVersion.orEmpty()),
            FILED_ID to (item.fileId.orEmpty()),
        )
    }

    /**
     * Delivered on the main thread; a rollback from an event skips the confirm dialog and always
     * asks for a relaunch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ugcRollbackEvent: UgcRollbackEvent) {
        onClickRollbackGame(ugcRollbackEvent.template.jsonConfig, ugcRollbackEvent.template.path, true, false)
        reportError()
    }

    fun onClickEditGame(item: UgcDraftInfo, newGame: Boolean, needGuide: Boolean) {
        // The start time is taken before the login, GL and guide checks, so the time spent in them
        // is included in what startLocalGame receives.
        val start = System.currentTimeMillis()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (!gameInteractor.isLoggedIn()) {
                LoginNav.openLogin(this@BaseEditorFragment)
                return@launch
            }

            if (!GlVersionChecker.checkSupportAndShowTip(this@BaseEditorFragment)) {
                return@launch
            }

            if (needGuide) {
                // The game launches only when the dialog reports 1 or 2; any other result leaves
                // the draft unlaunched.
                UgcCreatorProtocolDialog.showIfEnabled(this@BaseEditorFragment) {
                    if (it == 1 || it == 2) {
                        launchDraftGame(item, newGame, start)
                    }
                }
            } else {
                launchDraftGame(item, newGame, start)
            }
        }
    }

    private fun launchDraftGame(item: UgcDraftInfo, newGame: Boolean, start: Long) {
        // fileId is force-unwrapped, so a draft config without a file id throws
        // NullPointerException here.
        launchHelper.startLocalGame(
            item.jsonConfig,
            item.jsonConfig.gid,
            item.path,
            item.jsonConfig.parentPackageName.orEmpty(),
            7001, start,
            item.jsonConfig.fileId!!,
            !newGame,
            3
        )
        // Only relaunches of an existing draft register this fragment for events, which is how
        // UgcRollbackEvent reaches onEvent.
        if (!newGame){
            CpEventBus.register(this)
        }
    }

    /**
     * Parameter keys for the rollback analytics events.
     */
    companion object {
        private const val TYPE = "type"
        private const val GAME_ID = "gameid"
        private const val UP_EDITION = "upedition"
        private const val ROLLBACK = "rollback"
        private const val FILED_ID = "fileid"
    }
}
