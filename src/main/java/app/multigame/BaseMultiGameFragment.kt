/*
 * Shows a titled list of games supplied by a subclass's MultiGameViewModel and rendered through
 * MultiGameAdapter. initView first calls setupViews to wire the title bar, the list and the click
 * handlers. It then observes the view model's games, hiding the loading view and submitting each
 * non-null list before passing the result to onListLoaded. loadFirstData fetches only when a
 * filter key exists; otherwise setupViews has already shown a no-network or failed state. Download
 * and update buttons in rows go to ItemChildClickListener type 0, which reads adapter,
 * getCategoryId and gameStatusInteractorLazy back from this fragment.
 */
package app.multigame

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.community.MultiGameListData
import app.viewbinding.PlayGameListBinding2 as FragmentBaseMultiGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.setDebouncedItemClick
import app.ui.base.BaseFragment
import logging.Logger2
import app.navigation.GameDetailNavigator
import app.util6.AppContext
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

abstract class BaseMultiGameFragment : BaseFragment() {

    /**
     * Inflated without a parent from fragment_base_multi_game and bound through the aliased
     * binding class.
     */
    override val binding by FragmentViewBindingProperty(this,
        { FragmentBaseMultiGameBinding.bind(layoutInflater.inflate(R.layout.fragment_base_multi_game, null, false)) })

    abstract fun getViewModel(): MultiGameViewModel
    abstract fun getTitle(): String
    abstract fun getResIdBean(): ResIdBean
    abstract fun getFilterKey(): String?
    abstract fun getCategoryId(): Int
    abstract fun onListLoaded(data: List<MultiGameListData>?)
    abstract fun onGameItemUpdated(item: MultiGameListData)

    override fun initView() {
        setupViews()

        // Tied to viewLifecycleOwner, so the observer stops at onDestroyView. Loading is hidden
        // even for a null list, and onListLoaded receives that null too.
        getViewModel().games.observe(viewLifecycleOwner) {
            binding.loading.hide()
            it?.let { data ->
                Logger2.debug("DebugStatus $data")
                // toList hands the adapter a new list rather than the LiveData's own instance.
                adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, data.toList(), false)
            }
            onListLoaded(it)
        }
        // Preload events are delivered to SubscribeCollector only while the view is at least
        // RESUMED.
        gameResourceInteractor.preloadChannelReceiver
            .collectWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED, collector = SubscribeCollector(this))
    }

    /**
     * Created once per fragment instance on first access, with Glide scoped to this fragment.
     */
    val adapter: MultiGameAdapter by lazy {
        MultiGameAdapter(Glide.with(this), gameStatusInteractorLazy.value)
    }

    /**
     * Koin returns a Lazy, so the interactor is resolved on the first .value and shared by the
     * adapter and the child click listener.
     */
    val gameStatusInteractorLazy: Lazy<UniGameStatusInteractor> = inject()
    val gameResourceInteractor by lazy { GlobalContext.get().get<SubscribedGamePreloader>() }

    open fun setupViews() {
        // With no key, loadFirstData never fetches, so an end state is shown here instead of a
        // spinner: no-network when offline, a load failure otherwise.
        if (getFilterKey().isNullOrEmpty()) {
            if (!AppContext.isNetworkConnected()) {
                binding.loading.showNoNetwork()
            } else {
                LoadingView.showLoadingFailed(binding.loading)
            }
        }

        binding.titleBar.setTitle(getTitle())
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.playGameList.itemAnimator = null
        binding.playGameList.adapter = adapter

        // Plain item clicks are cleared, and only the two button ids reach the child listener,
        // whose type 0 expects this fragment as host.
        adapter.setOnItemClickListener(null)
        adapter.addChildClickViewIds(R.id.dpn_download_game, R.id.dpn_update_game)
        adapter.setOnItemChildClickListener(ItemChildClickListener(this, 0))

        adapter.setDebouncedItemClick { _, _, position ->
            val data = adapter.getItemOrNull(position)
            if (data != null) {
                onGameItemUpdated(data)
                // getResIdBean is called again on the next line, so the game id only reaches the
                // navigator if the subclass returns the same instance each time.
                getResIdBean().setGameId(data.id.toString())
                GameDetailNavigator.navigateToGameDetail(this, data.id, getResIdBean(), data.packageName ?: "")
            }
        }
    }

    override fun loadFirstData() {
        // Returns before showing loading, leaving the state set in setupViews.
        if (getFilterKey().isNullOrEmpty()) {
            return
        }
        binding.loading.showLoading(true)
        getViewModel().getGameById(getFilterKey() ?: "")
    }

    override fun onDestroyView() {
        // The RecyclerView drops the adapter before the adapter is released and before super tears
        // down the view.
        binding.playGameList.adapter = null
        adapter.release()
        super.onDestroyView()
    }
}
