/*
 * Runs one avatar game load on the main thread and reports how it went through a state flow. load
 * starts doLoad in a MainScope coroutine and keeps its Job, so release can cancel it. doLoad
 * resets the interaction helper and publishes LoadingState. It then binds an offscreen Surface
 * sized from the screen width, starts the game through the lazily created launcher, and suspends
 * until the role user data flag turns false. The result is written to state as SuccessState or
 * UnknownErrorState, and the finally block always finishes the timer and releases both surfaces,
 * including on early return or cancellation.
 */
package app.editor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.EditorGameInteractHelper
import app.launch2.TSLaunch
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import app.metaverse.launch.TSLaunchParams
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import app.receivers.TrackerService
import org.koin.core.context.GlobalContext
import render.SurfaceHelper
import app.editor2.LoadTimer
import java.util.concurrent.atomic.AtomicBoolean

class AvatarGameLoader(
    val editorInteractor: EditorInteractor,
    private val accountInteractor: AccountInteractor,
    private val mvCoreProxyInteractor: ProxyStartupInteractor,
    private val networkChangedInteractor: TrackerService,
) {
    val isLoading = AtomicBoolean(false)
    private var job: Job? = null
    /**
     * Starts as EmptyState; stateFlow below is this same MutableStateFlow instance, not a
     * read-only view.
     */
    val state = MutableStateFlow<LoadState>(LoadState.EmptyState.INSTANCE)
    val stateFlow = state
    private val scope = MainScope()


    /**
     * A null job (load never called) or a job that has already finished or been cancelled is left
     * alone; msg becomes the message of the CancellationException.
     */
    private fun cancelJob(msg: String) {
        job?.let {
            if (it.isActive && it.isCancelled.not()) {
                it.cancel(msg)
            }
        }
    }

    /**
     * Must run on the main thread, since the surface helper posts to the main looper. A gameId
     * that is not a number ends in UnknownErrorState through an early return, not an exception.
     */
    suspend fun doLoad(context: Context, userInfo: MetaUserInfo, gameId: String, categoryId: Int) {

        Logger2.tree.log("doLoad gameId:${gameId} , userId:${userInfo.uuid} categoryId:$categoryId")
        EditorGameInteractHelper.resetLoadStatus()
        state.value = LoadState.LoadingState.INSTANCE
        // For example "123" gives room 123, while "abc" or an empty id gives 0.
        val roomId = gameId.toLongOrNull()?:0L
        EditorGameInteractHelper.setRoomId(roomId)

        val surfaceHelper = SurfaceHelper(Handler(Looper.getMainLooper())).apply {
            setup(0)
        }
        val surface = Surface(surfaceHelper.getSurfaceTexture())
        try {
            // The surface size follows the screen width of the application context held by Koin
            val appContext: Context = GlobalContext.get().get()
            val widthPixels = appContext.resources.displayMetrics.widthPixels
            val loader = MetaVerseLoader.getHotfixLoader()

            // The height is three quarters of the width, so a 1080 px wide screen gives a 1080 x
            // 810 surface.
            loader.resizeSurface(
                surface,
                widthPixels,
                (widthPixels * 0.75f).toInt()
            )
            Logger2.tree.log("startGameUseView gameId ${gameId} userinfo ${accountInteractor.userInfoData.value}")
            val metaAppInfoEntity =
                MetaAppInfoEntity(
                    id = gameId.toLongOrNull() ?: run {
                        // The return leaves doLoad, but the finally block still runs and frees the
                        // surface created above.
                        state.value = LoadState.ErrorState.UnknownErrorState()
                        return
                    },
                    packageName = "METAVERSE"
                )
            viewModel.launchRestart(
                context = context,
                TSLaunchParams(
                    metaAppInfoEntity,
                ).apply {
                    this.resIdBean = ResIdBean().apply {
                        setGameId(gameId)
                        setCategoryID(categoryId)
                    }
                }
            )
            EventTracker.trackEvent(EventCatalog.AVATAR_GAME_LOAD)


            // Waits until the role data reports the load as finished
            EditorGameInteractHelper.roleUserDataFlow.takeWhile {
                // The check reads the LiveData, not the emitted value; collection ends on the
                // first emission that finds it false, or when the flow itself completes.
                val finish = EditorGameInteractHelper.roleUserDataLiveData.value == false
                Logger2.tree.log("change status: $it ,finish: $finish")
                !finish
            }.collect()

            // Covers the flow completing while the flag is still true or null, which counts as a
            // failed load.
            if (EditorGameInteractHelper.roleUserDataLiveData.value != false) {
                state.value =
                    LoadState.ErrorState.UnknownErrorState()
                return
            }
            state.value = LoadState.SuccessState.INSTANCE
            Logger2.tree.log("Avatar game loaded")
        } finally {
            // Read before the surfaces are released, so the timer gets the same outcome the try
            // block checked.
            val roleUserOpen = EditorGameInteractHelper.roleUserDataLiveData.value == false
            LoadTimer.finish(roleUserOpen)
            Logger2.tree.log("Release surface")
            val loader = MetaVerseLoader.getHotfixLoader()
            // The surface is rebound only when the loader reports ready; both surfaces are
            // released in every case.
            if (loader.isAttached) {
                loader.setSurface(surface)
            }
            // The helper's texture is released before the Surface built on top of it.
            surfaceHelper.release()
            surface.release()

        }
    }


    fun load(categoryId: Int, context: Context) {

        // User info must already be set: the !! is evaluated inside the coroutine and throws
        // there. A missing avatarGameId becomes an empty string, which doLoad turns into
        // UnknownErrorState.
        job = scope.launch {
            doLoad(context, accountInteractor.userInfoData.value!!, editorInteractor.avatarGameId.orEmpty(), categoryId)
        }
    }

    /**
     * Cancels the load in progress, when the avatar game is not to be preloaded.
     */
    fun release() {
        cancelJob("Canceled due to release.")
    }

    /**
     * Created on first use inside doLoad, so a loader that never loads never builds a launcher.
     */
    private val viewModel: TSLaunch by lazy { TSLaunch() }

}
