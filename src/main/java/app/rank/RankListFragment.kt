/*
 * Shows one ranking as a pull-to-refresh, paged list of games. Rank id and name come from the
 * fragment arguments. First load, refresh and retry call the view model's loadData with true, and
 * load-more calls it with false. Results arrive on the rankList LiveData as a load type paired
 * with a list. handleLoadResult then updates the adapter, refresh layout and loading view to
 * match. Tapping a row or its start button opens the game detail page.
 */
package app.rank

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator
import app.pandora.AppHelper
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankGameInfo
import app.viewbinding.ListLoadingBinding as FragmentRankListBinding
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.showToastRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class RankListFragment : BaseFragment() {

    override val binding: FragmentRankListBinding by FragmentViewBindingProperty(this) {
        FragmentRankListBinding.bind(layoutInflater.inflate(R.layout.fragment_rank_list, null, false))
    }

    /**
     * Glide is bound to this fragment, so image loads follow its lifecycle.
     */
    val adapter by lazy { RankChildAdapter(Glide.with(this)) }

    val viewModel: RankListViewModel by viewModel()

    /**
     * Empty until onAttach reads the arguments; an empty id is still passed on to loadData.
     */
    private var id: String = ""
    private var rankName = ""

    override fun getPageName() = "精选-排行列表页面-$rankName"

    override fun initView() {
        with(binding) {
            listView.adapter = adapter
            listView.layoutManager = LinearLayoutManager(requireContext())

            // Each result is handled in a coroutine that waits until the fragment is resumed,
            // since handleLoadResult suspends while the adapter applies its diff.
            viewModel.rankList.observe(viewLifecycleOwner) { result ->
                lifecycleScope.launchWhenResumed {
                    handleLoadResult(result)
                }
            }

            refreshLayout.setOnRefreshListener {
                viewModel.loadData(id, true)
            }
            // The start button's id must be registered for the child-click listener below to fire
            // for it.
            adapter.addChildClickViewIds(R.id.tv_begin)
            adapter.setDebouncedItemClick { _, _, position ->
                navigateToGameDetail(adapter.getItem(position) as RankGameInfo, true, position)
            }
            adapter.setDebouncedItemChildClick { _, view, position ->
                val gameInfo = adapter.getItem(position) as RankGameInfo
                when (view.id) {
                    R.id.tv_begin -> {
                        navigateToGameDetail(gameInfo, false, position)
                    }
                }
            }

            binding.loading.setRetryClickListener {
                viewModel.loadData(id, true)
            }

            binding.loading.setNetErrorClickListener {
                // Without a network only a toast is shown and no request is made.
                val isNetworkAvailable = AppContext.isNetworkAvailable()
                if (!isNetworkAvailable) {
                    showToastRes(R.string.net_unavailable)
                } else {
                    viewModel.loadData(id, true)
                }
            }

            //上拉加载
            adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadData(id, false)
            }
        }
    }

    fun onFirstShow() {
    }

    override fun loadFirstData() {
        viewModel.loadData(id, true)
    }

    private fun navigateToGameDetail(
        gameInfo: RankGameInfo,
        isCard: Boolean,
        position: Int
    ) {
        // A row tap gives source 1 and the start button gives source 2. Both carry the rank name
        // in the detail string.
        val source = if (isCard) 1 else 2
        val sourceDetail = "排行:${rankName}"
        val resIdBean = AppHelper.buildResIdBean(gameInfo.id.toString(), gameInfo, position)
        val areaMap = AppHelper.createSourceAreaMap(source, sourceDetail)
        GameDetailNavigator.navigateToGameDetail(
            fragment = this,
            gameId = gameInfo.id,
            resIdBean = resIdBean,
            packageName = gameInfo.packageName,
            cdnUrl = gameInfo.cdnUrl,
            icon = gameInfo.iconUrl,
            displayName = gameInfo.displayName,
            params = areaMap
        )
    }

    private suspend fun handleLoadResult(result: Pair<LoadType, List<RankGameInfo>?>) {
        val gameInfoList = result.second
        when (result.first) {
            LoadType.Refresh -> {
                binding.refreshLayout.finishRefresh()
                // The placeholder is reset and the data submitted, waiting for the differ to
                // finish before choosing between the list and the empty-state message.
                adapter.reloadPlaceholder()
                adapter.submitDataAndAwait(gameInfoList, true)
                showListState(gameInfoList)
            }
            LoadType.LoadMore -> {
                binding.loading.gone(true)
                adapter.submitDataAndAwait(gameInfoList, false)
                // The footer is released only after the new items are in, ready for the next page.
                adapter.loadMoreModule.loadMoreComplete()
            }
            LoadType.End -> {
                adapter.submitDataAndAwait(gameInfoList, false)
                // No more pages, so the footer switches to its end state; passing false keeps it
                // shown rather than hidden.
                adapter.loadMoreModule.loadMoreEnd(false)
                binding.refreshLayout.finishRefresh()
                showListState(gameInfoList)
            }
            LoadType.Fail -> {
                binding.refreshLayout.finishRefresh()
                if (AppContext.isNetworkAvailable()) {
                    // With no rows yet, the whole page shows the failure view. With rows already
                    // shown, only the footer reports the failure, so the list stays visible. No
                    // network overrides both cases.
                    if (adapter.data.isEmpty()) {
                        binding.loading.setVisibilityAnimatedPartial(false)
                        LoadingView.showLoadingFailed(binding.loading)
                    } else {
                        binding.loading.gone(true)
                        adapter.loadMoreModule.loadMoreFail()
                    }
                } else {
                    binding.loading.showNoNetwork()
                }
            }

            LoadType.Loading -> {
                // Handled like Fail, except the refresh indicator is left running and the loading
                // view is not animated or hidden first.
                if (AppContext.isNetworkAvailable()) {
                    if (adapter.data.isNotEmpty()) {
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        LoadingView.showLoadingFailed(binding.loading)
                    }
                } else {
                    binding.loading.showNoNetwork()
                }
            }
            else -> {
            }
        }
    }

    private fun showListState(gameInfoList: List<RankGameInfo>?) {
        // A null list counts as empty and shows the no-data message.
        if (gameInfoList.isNullOrEmpty()) {
            binding.loading.setVisibilityAnimatedPartial(false)
            binding.loading.showMessage(getString(R.string.no_data))
        } else {
            binding.loading.gone(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument becomes an empty string. onAttach runs before the fragment's view is
        // created, so the id is set by the time view callbacks run.
        id = arguments?.getString("_id") ?: ""
        rankName = arguments?.getString("_name") ?: ""
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the view goes, which
        // stops it keeping the destroyed list alive.
        binding.listView.adapter = null
        super.onDestroyView()
    }

}
