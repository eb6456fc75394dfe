/*
 * Shows the user's archived builds in a RecyclerView with pull-to-refresh, load-more paging and a
 * loading view that can show empty, error and retry states. Each list result from the view model
 * arrives as a Pair of load state and games, and loadData applies it once, choosing how to update
 * the adapter and loading view by its load type. Publish and delete results come through their own
 * observers and are handled by separate suspend lambdas. Every onResume asks for a refresh, which
 * is why loadFirstData does nothing.
 */
package app.archived

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dispatch.ListenerDispatcher
import app.kv.MetaKVStore
import app.result.RecommendState
import app.ui.EmptyLoadMoreView
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.LoadingRefreshBinding3 as FragmentArchivedMyBuildAllBinding
import app.viewbinding.property.FragmentViewBindingProperty
import archived.ArchivedSimpleBaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.util.extension.showToastRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class ArchivedMyBuildAllFragment : ArchivedSimpleBaseFragment() {
    override val binding: FragmentArchivedMyBuildAllBinding by FragmentViewBindingProperty(this) {
        FragmentArchivedMyBuildAllBinding.bind(this.layoutInflater.inflate(R.layout.fragment_archived_my_build_all, null, false))
    }
    val viewModel: ArchivedMyBuildAllViewModel by viewModel()
    val adapter: ArchivedGameAdapter by lazy {
        ArchivedGameAdapter(Glide.with(this))
    }
    val dataService = GlobalContext.get().get<MetaKVStore>()
    /**
     * Returned through currentTab; onResume sends the same value 2 as a literal event source.
     */
    private val tabType = 2

    override val currentTab: Int get() = tabType

    override fun getPageName() = ArchivedMyBuildAllFragment::class.java.name

    override fun initView() {
        binding.loading.setNetErrorClickListener{
            viewModel.refresh()
        }
        // Unlike the net-error listener, retry refreshes only when the network is available and
        // otherwise shows a toast.
        binding.loading.setRetryClickListener {
            if(!AppContext.isNetworkAvailable()) {
                showToastRes(R.string.net_unavailable)
            }else {
                viewModel.refresh()
            }
        }
        binding.rv.adapter = adapter
        binding.refresh.setOnRefreshListener(ListenerDispatcher(this, 4))
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // Load-more is requested before the list is fully scrolled to the end, when 4 items
            // remain to be seen.
            preLoadNumber = 4
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
            this.loadMoreView = EmptyLoadMoreView()
        }
        adapter.setOnItemClickListener(ArchivedItemClickListener(this, 0))
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            // loadData is suspend because it awaits the adapter's submit, so it runs in the view's
            // lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                loadData(it)
            }
        }
        viewModel.publishLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                PublishResultSuspendLambda(this@ArchivedMyBuildAllFragment, it, null).invokeSuspend(Unit)
            }
        }
        viewModel.deleteLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                DeleteResultSuspendLambda(this@ArchivedMyBuildAllFragment, it, null).invokeSuspend(Unit)
            }
        }
    }

    // Each load result is handled only once
    private suspend fun loadData(pair: Pair<RecommendState, List<ArchivedMainInfo.Games>?>) {
        val (loadStatus, games) = pair
        // LiveData re-delivers its latest value to a new observer, for example after the view is
        // recreated, so the isUsed flag stops a stale state being applied twice.
        if(!loadStatus.isUsed) {
            loadStatus.isUsed = true
            // Called for every load type, so the pull spinner stops even on load-more, end or
            // failure.
            binding.refresh.finishRefresh()
            when(loadStatus.status) {
                LoadType.Refresh -> {
                    if(games.isNullOrEmpty()) {
                        adapter.notifyDataSetChanged()
                        binding.loading.showMessage(getString(R.string.empty_desc_no_published))
                    }else {
                        binding.loading.hide()
                    }
                    // Only a Refresh passes true to the submit, and it submits even when games is
                    // null or empty.
                    adapter.submitDataAndAwait(games, true)
                    adapter.reloadPlaceholder()
                }
                LoadType.LoadMore -> {
                    adapter.submitDataAndAwait(games, false)
                    adapter.loadMoreModule.loadMoreComplete()
                    binding.loading.hide()
                }
                LoadType.End -> {
                    adapter.submitDataAndAwait(games, false)
                    // End still submits the last page before marking load-more as finished.
                    adapter.loadMoreModule.loadMoreEnd(false)
                    binding.loading.hide()
                }
                // A failure keeps the current list and passes the state's message to the toast
                // helper.
                LoadType.Fail -> {
                    ToastUtil2.showToastIfNotEmpty(loadStatus.message)
                    adapter.loadMoreModule.loadMoreFail()
                    binding.loading.showLoadingFailed()
                }
                else -> Unit
            }
        }
    }
    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives its view, so its listener and its link
        // to the RecyclerView are dropped before super tears the view down.
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        binding.rv.adapter = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        EventTracker.trackEvent(EventCatalog.ARCHIVED_MY_BUILD_SHOW, mapOf("source" to 2))
    }

    /**
     * Left empty because onResume already triggers the first load.
     */
    override fun loadFirstData() = Unit
}
