/*
 * Lists lock history in a RecyclerView, backed by a GameManagerSearchViewModel shared with the
 * parent fragment. Tapping a row unlocks a locked game, or logs a click event and locks an
 * unlocked one. History reloads on each resume, on pull-to-refresh and on load-more, and each
 * batch goes to searchHistoryUpdate. An unlock result removes the row that was last tapped.
 */
package app.parental

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.viewbinding.HistoryBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R

class GameCategorySearchEmptyFragment :
    BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        HistoryBinding.bind(
            layoutInflater.inflate(R.layout.fragment_game_category_search_empty_list, null, false)
        )
    }

    /**
     * Resolved lazily on first use; requireParentFragment throws if this fragment has no parent
     * fragment.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment()
    }

    /**
     * Scoped to the parent fragment, so this page shares one GameManagerSearchViewModel with the
     * parent and its other children.
     */
    val viewModel by viewModels<GameManagerSearchViewModel>(
        ownerProducer = {
            owner
        }
    )

    val adapter by lazy {
        GameHistoryAdapter(Glide.with(this))
    }

    // Position of the item last clicked, removed once the unlock result arrives
    private var deletePos = -1

    // Item last clicked, looked up again when the unlock result arrives
    private var deleteItem: Any? = null

    override fun getPageName(): String {
        return GameCategorySearchEmptyFragment::class.java.name
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // it is the tapped adapter position; the position and the item are stored before the view
        // model call so the result observer can find the row later.
        adapter.itemClickListener = {
            deletePos = it
            val item = adapter.data[it]
            deleteItem = item
            if (item.isLock) {
                viewModel.unlockGame(item.gameId)
            } else {
                EventTracker.trackWithPairs(
                    EventCatalog.SEARCH_ITEM_CLICK, "search" to item.gameId
                )
                viewModel.lockGame(item.gameId)
            }
        }
        viewModel.historyListData.observe(viewLifecycleOwner) { pair ->
            val lifecycleScope = viewLifecycleOwner.lifecycleScope
            // launchWhenCreated ties the coroutine to the view lifecycle, so it is cancelled when
            // the view is destroyed.
            lifecycleScope.launchWhenCreated {
                searchHistoryUpdate(
                    pair.first,
                    this@GameCategorySearchEmptyFragment,
                    pair.second
                )
            }
        }
        viewModel.unlockResultData.observe(viewLifecycleOwner) {
            // Acts only after a tap has set deletePos. The row is found again by equality because
            // positions may have shifted since the tap, both markers are reset, and the list is
            // refreshed even if the item is gone.
            if (adapter.data.size != 0 && deletePos >= 0) {
                val position = adapter.data.indexOfFirst { it == deleteItem }
                deletePos = -1
                deleteItem = null
                if (position != -1) {
                    adapter.removeAt(position)
                }
                adapter.notifyDataSetChanged()
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadLockHistory(true)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadLockHistory(false)
        }
    }

    override fun loadFirstData() {}

    fun getViewBinding(): HistoryBinding {
        return binding
    }

    override fun onDestroyView() {
        // Detaches the adapter, which the fragment keeps alive, so it no longer references the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadLockHistory(true)
    }
}
