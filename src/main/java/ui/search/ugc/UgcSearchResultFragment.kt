package ui.search.ugc

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.developer.handlers.ItemClickDispatcher
import app.search.SearchViewModel
import app.ui.base.BaseFragment
import app.viewbinding.UgcResultBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.function.editor.analytic.SimpleUgcFeedItemShowHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The UGC search's result page: the games whose names hold the search word, page by page. */
class UgcSearchResultFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        UgcResultBinding.bind(layoutInflater.inflate(R.layout.ugc_result, null, false))
    }

    val viewModel by viewModel<UgcSearchViewModel>(ownerProducer = { requireParentFragment() })

    private val searchViewModel by viewModels<SearchViewModel>(ownerProducer = { requireParentFragment() })

    val adapter by lazy { UgcRelativeGameAdapter() }

    var showHelper: SimpleUgcFeedItemShowHelper? = null

    override fun getPageName() = "ugc_search_result"

    override fun initView() {
        showHelper = SimpleUgcFeedItemShowHelper(this)
        binding.loadingView.setRetryClickListener(UgcSearchRetryAction(this))
        binding.loadingView.setNetErrorClickListener(UgcSearchLoadingStarter(this))
        binding.ugcResultList.layoutManager = LinearLayoutManager(requireContext())
        binding.ugcResultList.adapter = adapter
        adapter.setOnItemClickListener(ItemClickDispatcher(this, 4))
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage(false) }
        adapter.addAttachListener(UgcFeedItemShowTracker(this))
        adapter.addDetachListener(UgcFeedItemReportTracker(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, UgcSearchLoadStateHandler(this)::invoke)
    }

    override fun loadFirstData() {}

    fun loadPage(isRefresh: Boolean) {
        viewModel.loadSearchResults(searchViewModel.currentWord.orEmpty(), isRefresh)
    }
}
