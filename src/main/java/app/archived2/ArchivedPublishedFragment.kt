/*
 * Shows the user's published archived games in a paged list with pull-to-refresh and load-more.
 * Refresh, retry and scroll-to-end all call into ArchivedPublishedViewModel, whose liveData emits
 * a load state paired with a list of games. handleLoadState consumes each state once and brings
 * the adapter, the loading view and the refresh header into line with it. Every onResume logs a
 * page-show event and asks the view model to refresh, so the list reloads whenever the page comes
 * back to the foreground.
 */
package app.archived2

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.ui.EmptyLoadMoreView
import app.result.RecommendState
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.getKoinScope
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.LoadingRefreshBinding3
import app.viewbinding.property.FragmentViewBindingProperty
import archived.ArchivedSimpleBaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.util.extension.showToastRes

class ArchivedPublishedFragment : ArchivedSimpleBaseFragment() {
    override fun getPageName(): String = ArchivedPublishedFragment::class.java.name

    /**
     * Read through spanCount, so it is always 3, and that number is sent as the page-show event's
     * source in onResume.
     */
    override val currentTab: Int get() = spanCount

    override val binding: LoadingRefreshBinding3 by FragmentViewBindingProperty(this) {
        LoadingRefreshBinding3.bind(layoutInflater.inflate(R.layout.fragment_archived_my_build_all, null, false))
    }
    private val koinScope = this.getKoinScope()
    val viewModel: ArchivedPublishedViewModel by createViewModelLazy(
        ArchivedPublishedViewModel::class,
        { viewModelStore },
        factoryProducer = {
            KoinViewModelFactory(ArchivedPublishedViewModel::class, koinScope)
        }
    )
    val adapter: ArchivedPublishedAdapter by lazy {
        val callback = ArchivedPublishedAdapter.DIFF_CALLBACK
        val glide = Glide.with(this)
        ArchivedPublishedAdapter(glide)
    }
    private val spanCount = 3

    override fun loadFirstData() {
    }

    override fun initView() {
        // A network-error tap refreshes at once, while the retry button checks connectivity first
        // and only shows a toast when offline.
        binding.loading.setNetErrorClickListener {
            viewModel.refresh()
        }
        binding.loading.setRetryClickListener {
            if (AppContext.isNetworkConnected()) {
                viewModel.refresh()
            } else {
                showToastRes(R.string.net_unavailable)
            }
        }
        binding.rv.adapter = adapter
        binding.refresh.setOnRefreshListener { viewModel.refresh() }
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load-more fires once the list scrolls to within 4 items of its last item, so the next
        // page is fetched before the user reaches the end.
        adapter.loadMoreModule.preLoadNumber = 4
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        adapter.loadMoreModule.loadMoreView = EmptyLoadMoreView()
        adapter.setOnItemClickListener(ListItemClickListener(this, 0))
        adapter.addChildClickViewIds(R.id.iv_more)
        adapter.setOnItemChildClickListener(PublishedItemClickListener(this, 0))       // 列表添加组件点击事件
        viewModel.liveData.observe(viewLifecycleOwner) {
            // handleLoadState suspends while the adapter applies its data, so it runs in the view
            // lifecycle's scope, which is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                handleLoadState(it)
            }
        }
    }

    private suspend fun handleLoadState(it: Pair<RecommendState, List<ArchivedMainInfo.Games>?>) {
        val recommendState = it.first
        val data = it.second
        // Each state is handled at most once; marking it used keeps a value delivered again to a
        // new observer, for example after the view is recreated, from resubmitting data or
        // repeating a toast.
        if (recommendState.isUsed) return
        recommendState.isUsed = true
        // Done before the branch so the pull-to-refresh header closes on every status, failure
        // included.
        binding.refresh.finishRefresh()
        when (recommendState.status) {
            LoadType.Refresh -> {
                // A null or empty first page shows the no-published message instead of hiding the
                // loading view.
                if (data.isNullOrEmpty()) {
                    adapter.notifyDataSetChanged()
                    binding.loading.showMessage(getString(R.string.empty_desc_no_published))
                } else {
                    binding.loading.hide()
                }
                adapter.submitDataAndAwait(data, true)
                adapter.reloadPlaceholder()
            }
            LoadType.LoadMore -> {
                adapter.submitDataAndAwait(data, false)
                adapter.loadMoreModule.loadMoreComplete()
                binding.loading.hide()
            }
            LoadType.End -> {
                adapter.submitDataAndAwait(data, false)
                // The last page is appended and load-more is marked finished, so no further pages
                // are requested.
                adapter.loadMoreModule.loadMoreEnd(false)
                binding.loading.hide()
            }
            LoadType.Fail -> {
                // A failure shows the state's message, marks load-more failed and switches the
                // loading view to its failed state, where the retry button is offered.
                ToastUtil2.showToastIfNotEmpty(recommendState.message)
                adapter.loadMoreModule.loadMoreFail()
                binding.loading.showLoadingFailed()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackWithMap(
            EventCatalog.ARCHIVED_PAGE_SHOW, mapOf(
                "source" to currentTab
            )
        )
        viewModel.refresh()
    }
}
