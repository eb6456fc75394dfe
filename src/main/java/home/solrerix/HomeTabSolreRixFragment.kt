package home.solrerix

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator
import app.result.RecommendState
import app.util6.AppContext
import app.ui.base.BaseFragment
import app.viewbinding.RefreshListBinding6
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.home.TsContentInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab of the TS zone: games made by creators, paged, with pull-to-refresh.
 */
class HomeTabSolreRixFragment : BaseFragment() {

    override val binding: RefreshListBinding6 by FragmentViewBindingProperty(this) {
        RefreshListBinding6.bind(layoutInflater.inflate(R.layout.fragment_home_tab_ts_zone, null, false))
    }

    val viewModel by viewModel<HomeSolreRixViewModel>()

    var tabInfo: ChoiceTabInfo? = null

    val contentAdapter by lazy { TsContentAdapter(Glide.with(this)) }

    override fun getPageName(): String = "首页TSTab"

    override fun onCreate(savedInstanceState: Bundle?) {
        tabInfo = arguments?.getSerializable("KEY_TAB_INFO") as? ChoiceTabInfo
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.srl.setOnRefreshListener { refresh() }
        binding.lv.setNetErrorClickListener { refresh() }
        binding.lv.setRetryClickListener { refresh() }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        contentAdapter.loadMoreModule.isEnableLoadMore = true
        contentAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.viewModelScope.launch { viewModel.loadGameMore() }
        }
        contentAdapter.setDebouncedItemClick { _, _, position ->
            val game = contentAdapter.getItemOrNull(position)?.game ?: return@setDebouncedItemClick
            GameDetailNavigator.navigateToGameDetail(
                fragment = this,
                gameId = game.gameId,
                resIdBean = ResIdBean().setGameId(game.gameId.toString()),
                packageName = game.packageName
            )
        }
        binding.rv.adapter = contentAdapter
        viewModel.contentLiveData.observe(viewLifecycleOwner, Observer { showContent(it) })
    }

    override fun loadFirstData() {
        binding.lv.showLoading()
        refresh()
    }

    private fun refresh() {
        viewModel.viewModelScope.launch { viewModel.refreshData() }
    }

    private fun showContent(result: Pair<RecommendState, List<TsContentInfo>?>) {
        binding.srl.finishRefresh()
        val (state, data) = result
        val loadMore = contentAdapter.loadMoreModule
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                contentAdapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, data, true)
                if (data.isNullOrEmpty()) {
                    if (state.message.isNullOrEmpty()) {
                        binding.lv.showMessage(getString(R.string.no_data))
                    } else if (AppContext.isNetworkConnected()) {
                        LoadingView.showLoadingFailed(binding.lv)
                    } else {
                        binding.lv.showNoNetwork()
                    }
                    return
                }
                binding.lv.hide()
                if (state.status == LoadType.RefreshEnd) loadMore.loadMoreEnd(false)
            }
            LoadType.LoadMore, LoadType.Update -> {
                contentAdapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, data)
                loadMore.loadMoreComplete()
            }
            LoadType.End -> {
                contentAdapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, data)
                loadMore.loadMoreEnd(false)
            }
            LoadType.Fail -> loadMore.loadMoreFail()
            else -> Unit
        }
    }
}
