/*
 * Shows related-word results as a vertical list inside the search screen, sharing SearchViewModel
 * with its parent fragment rather than owning one. It must be added as a child fragment, since the
 * first view-model access calls requireParentFragment. Item clicks go through ChildClickRouter,
 * and the list is filled only by SearchGameListObserver reacting to relatedWordResultsView.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.viewbinding.RecyclerListBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import gametag.LiveDataObserver

class SearchRelateFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) { RecyclerListBinding.bind(layoutInflater.inflate(R.layout.fragment_search_relate_layout, null, false)) }

    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it.
     */
    val adapter: GameInfoAdapter by lazy {
        GameInfoAdapter()
    }

    /**
     * 获取父 Fragment（宿主），ViewModel 与它共享。
     */
    private val owner: Fragment by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalStateException when this fragment has no parent; the unsynchronized lazy
        // assumes main-thread access.
        requireParentFragment()
    }

    /**
     * Using the parent's store yields the same SearchViewModel instance that BaseSearchFragment
     * creates with itself as owner.
     */
    val viewModel : SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { owner.viewModelStore },                                   // ★ 父 Fragment 的 Store
        factoryProducer = {
            // ① 宿主若提供自定义 Factory 先用
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
            // ② 否则使用自身的默认 Factory
                ?: this.defaultViewModelProviderFactory
        }
    )


    override fun needsStatusBarUpdate(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "SearchRelatePageFragment"
    }

    override fun isExcludedFromObservers(): Boolean {
        return true
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener(ChildClickRouter(this, 3))

        viewModel.relatedWordResultsView.observe(viewLifecycleOwner, LiveDataObserver(9, SearchGameListObserver(this)))
    }

    /**
     * Intentionally empty: the list gets its data only from the observer set up in initView.
     */
    override fun loadFirstData() {

    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the RecyclerView be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

}
