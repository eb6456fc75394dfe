/*
 * Shows the default list of share circles inside a parent fragment's search screen. It shares the
 * parent's GameDetailShareCircleSearchViewModel and observes its resultList to fill a RecyclerView
 * through ShareCircleSearchAdapter, whose item clicks go to ShareItemClickHandler. Each time the
 * view is created it clears resultList and starts DefaultCircleListCoroutine to load the list
 * again.
 */
package app.share

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.SwitchObserver
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import app.viewbinding.DialogGameDetailShareCircleSearchResultBinding as DialogGameDetailShareCircleSearchDefaultBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.launch

class SearchDefaultFragment : BaseFragment() {
    override val binding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareCircleSearchDefaultBinding::bind.invoke(
            layoutInflater.inflate(R.layout.dialog_game_detail_share_circle_search_default, null, false)
        )
    }
    /**
     * Scoped to the parent fragment, so the view model and its state are shared with the parent
     * and outlive this page's view.
     */
    val viewModel: GameDetailShareCircleSearchViewModel by viewModels(
        { requireParentFragment() }
    )
    /**
     * Created on first use and kept for the life of the fragment instance, across view
     * recreations.
     */
    val adapter: Lazy<ShareCircleSearchAdapter> = lazy { ShareCircleSearchAdapter() }

    override fun getPageName(): String = "SearchDefaultFragment"

    override fun isDarkStatusBar(): Boolean = false
    fun getBinding3(): DialogGameDetailShareCircleSearchDefaultBinding = binding
    override fun isExcludedFromObservers(): Boolean = true

    override fun initView() {
        val adapter = getAdapter()
        adapter.setOnItemClickListener(ShareItemClickHandler(this, 0))
        binding.resultListView.layoutManager = LinearLayoutManager(requireContext())
        binding.resultListView.adapter = adapter
        adapter.loadMoreModule.isEnableLoadMore = true
        // The loading view stays hidden until the list observer updates it.
        binding.loading.gone(true)
        viewModel.resultList.observe(
            viewLifecycleOwner,
            SwitchObserver(10) { @Suppress("UNCHECKED_CAST") CircleListObserver(this)(it as List<ShareCircleDisplayInfo>?) }
        )
        // Clears the list before the reload so the observer doesn't first show a list left over
        // from an earlier view.
        viewModel.mutableResultList.postValue(null)
        // Launched in the view model's scope, so the load is tied to the view model rather than to
        // this view's lifecycle.
        viewModel.viewModelScope.launch {
            DefaultCircleListCoroutine(viewModel)()
        }
    }

    private fun getAdapter(): ShareCircleSearchAdapter = adapter.value

    override fun onDestroyView() {
        // Detaches the adapter, which lives as long as the fragment, so it stops referencing the
        // RecyclerView being destroyed.
        binding.resultListView.adapter = null
        super.onDestroyView()
    }

    override fun loadFirstData() {
        // intentionally empty
    }

    /**
     * Puts a no-circles message on the loading view.
     */
    fun showEmptyState() {
        val binding = binding
        binding.loading.showMessage("暂无游戏圈")
        setVisibilityAnimatedPartial(binding.loading, false, 3)
    }
}
