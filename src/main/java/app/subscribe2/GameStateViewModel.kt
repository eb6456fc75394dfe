package app.subscribe2

import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogSubscribedGameOnlineBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.dialog.DialogQueue
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * The popup of subscribed games that have come online: a banner of the games, the download or
 * start button of the game in view, and a close button. Its pieces stand beside it
 * (SubscribeBannerAdapter, BannerPageChangeListener, CloseClickHandler, ViewClickLauncher with
 * handleGameAction, UIStateCollector, DownloadFailureCollector, GameStateEventCollector); the main
 * screen's dialog queue shows it through [instance].
 */
class GameStateViewModel : BaseDialogFragment() {

    override val binding: DialogSubscribedGameOnlineBinding by FragmentViewBindingProperty(this) {
        DialogSubscribedGameOnlineBinding.inflate(layoutInflater)
    }

    private val viewModel: SubscribedGameViewModel by viewModel()

    val bannerAdapter = SubscribeBannerAdapter()
    val trustGameInfoLiveData = inject<TrustGameInfoInteractor>()
    val floatingBallLiveData = inject<GameDownloadFloatingBallInteractor>()
    val interactorLiveData = inject<UniGameStatusInteractor>()
    private val preloader by inject<SubscribedGamePreloader>()

    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() {}

    /** Holds the state of the game in view (its download button's state). */
    fun stateHolder(): SubscribedGameViewModel = viewModel

    override fun bindViews() {
        val games = preloader.preloadData.value.orEmpty()
        binding.banner.setAdapter(bannerAdapter).addOnPageChangeListener(BannerPageChangeListener(this))
        bannerAdapter.setDatas(games)
        binding.ivClose.setOnClickListener(CloseClickHandler(this))
        binding.dpnDownloadGame.setOnClickListener(ViewClickLauncher(this))
        viewModel.downloadButtonUiState.value.collectIn(viewLifecycleOwner.lifecycleScope, UIStateCollector(this))
        @Suppress("UNCHECKED_CAST")
        viewModel.downloadFailureFlow.collectIn(
            viewLifecycleOwner.lifecycleScope,
            DownloadFailureCollector<UIState?>(this) as kotlinx.coroutines.flow.FlowCollector<UIState?>
        )
        @Suppress("UNCHECKED_CAST")
        viewModel.selectGameButtonUiState.value.filterNotNull().collectIn(
            viewLifecycleOwner.lifecycleScope,
            GameStateEventCollector<UIState>(this) as kotlinx.coroutines.flow.FlowCollector<UIState>
        )
        games.firstOrNull()?.let { showSubscribedInfo(it) }
    }

    /** Points the download button at [info], the game the banner shows. */
    fun showSubscribedInfo(info: GameSubscribedInfo) {
        viewLifecycleOwner.lifecycleScope.launch {
            checkGameStatusSuspend(viewModel, info.id, info.packageName)
        }
    }

    /** The "state" value of this popup's events: the kind of [state], e.g. "Installed". */
    fun getStateParam(state: UIState): String = state::class.java.simpleName

    fun UIState.getStateText(): String = getStateParam(this)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(RESULT_KEY, android.os.Bundle())
    }

    companion object : DialogSceneHandler<FragmentHolder> {
        private const val RESULT_KEY = "key.result"
        private var shown = false

        /** The dialog queue's entry for this popup. */
        val instance: DialogSceneHandler<FragmentHolder>
            get() = this

        /**
         * Shows the popup when subscribed games have newly come online, and suspends until it is
         * dismissed; with none, the next dialog of the queue is tried.
         */
        override suspend fun onScene(queue: DialogQueue, scope: FragmentHolder): Boolean {
            val games = GlobalContext.get().get<SubscribedGamePreloader>().preloadData.value
            if (games.isNullOrEmpty()) return false
            val fragment = scope.fragment
            shown = true
            return suspendCancellableCoroutine {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) it.cancel()
                }
                fragment.lifecycle.addObserver(observer)
                it.invokeOnCancellation { shown = false }
                fragment.childFragmentManager.setFragmentResultListener(RESULT_KEY, fragment) { _, _ ->
                    shown = false
                    fragment.lifecycle.removeObserver(observer)
                    if (it.isActive) it.resumeWith(Result.success(true))
                }
                GameStateViewModel().show(fragment.childFragmentManager, "subscribed_game_online")
            }
        }

        override fun isShowing() = shown
    }
}
