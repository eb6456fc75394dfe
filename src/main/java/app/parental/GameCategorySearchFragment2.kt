/*
 * Shows game search results from a view model it shares with its parent fragment, and lets the
 * user lock or unlock a game by tapping its row. A tap records the row in selectedPosition and
 * asks the view model to lock or unlock. Results arrive on two LiveData streams, and setLockState
 * writes the new flag into that row and redraws it. The search list itself only reaches the
 * adapter through the searchResultsData observer.
 */
package app.parental

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.LiveDataObserverDispatcher
import app.ui.base.BaseFragment
import app.viewbinding.RecyclerBinding2
import app.viewbinding.property.FragmentViewBindingProperty
import archived.ObserverDispatcher
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.search.SearchGameDisplayInfo
import subscribe.SwitchObserver

class GameCategorySearchFragment2 : BaseFragment() {
    override val binding: RecyclerBinding2 by FragmentViewBindingProperty(this) {
        RecyclerBinding2.bind(
            layoutInflater.inflate(R.layout.fragment_game_category_search_relate_list, null, false)
        )
    }
    /**
     * requireParentFragment throws if this fragment is not nested, so the view model can only be
     * reached from inside a parent fragment.
     */
    private val viewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment()
    }
    /**
     * Store and factory both come from the parent when it provides them. Only the factory
     * falls back to this fragment's own. (fragment 1.3.6's createViewModelLazy takes no extras.)
     */
    internal val viewModel: GameManagerSearchViewModel by createViewModelLazy(
        viewModelClass = GameManagerSearchViewModel::class,
        storeProducer = { viewModelOwner.viewModelStore },
        factoryProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /**
     * The adapter is held by the fragment, so it outlives each view created for it.
     */
    val adapter by lazy {
        SearchGameAdapter(Glide.with(this@GameCategorySearchFragment2), true)
    }

    /**
     * A value of -1 means no row has been tapped yet. SearchGameClickHandler sets it before asking
     * for a lock change.
     */
    var selectedPosition: Int = -1

    override fun getPageName(): String = GameCategorySearchFragment2::class.java.name

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = SearchGameClickHandler(this)
        viewModel.searchResultsData.observe(viewLifecycleOwner, ObserverDispatcher(28, { list ->
            val displayList: List<SearchGameDisplayInfo>? = list as List<SearchGameDisplayInfo>?
            displayList?.let {
                // The adapter gets its own list instance, but the SearchGameDisplayInfo objects
                // are the same ones, so later isLock writes change them in place.
                val copiedList = mutableListOf<SearchGameDisplayInfo>().apply {
                    addAll(displayList)
                }

                adapter.setNewData(copiedList)
            } ?: adapter.setNewData(null)
        }))



        // The lock result is written as given, so true marks the row locked.
        viewModel.lockResultData.observe(viewLifecycleOwner, LiveDataObserverDispatcher(28) { setLockState(it as Boolean) })

        // The unlock result is inverted: true becomes isLock false, and false leaves the row
        // locked.
        viewModel.unlockResultData.observe(viewLifecycleOwner, SwitchObserver(2, { state -> setLockState(!(state as Boolean)) }))
    }



   /**
    * This relies on selectedPosition still pointing at the tapped row in the current data. The
    * item is changed in place, so notifyItemChanged is what redraws that row.
    */
   private fun setLockState(state: Boolean) {
        if (adapter.data.size != 0 && selectedPosition >= 0) {
            adapter.data[selectedPosition].gameInfo.isLock = state
            if (selectedPosition >= 0) {
                adapter.notifyItemChanged(selectedPosition)
            }
        }
    }



 /**
  * No loading is started here; the list only fills when the shared view model publishes search
  * results.
  */
 override fun loadFirstData() { /* no-op */ }

    /**
     * Detaching the adapter before super lets the old RecyclerView be released while the
     * longer-lived adapter stays with the fragment.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
