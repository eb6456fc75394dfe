/*
 * Shows a paged list of community circles, either in hot mode or for one card chosen on the picks
 * page, and routes each tapped item to its destination. onCreate copies the navigation arguments
 * into the view model and reports the page show event; initView later reads isHotMode and cardName
 * from those fields. Refresh, retry and load-more all go through the view model, which emits a
 * pair of load state and list on circleList. Each emission is handled in a view-lifecycle
 * coroutine that waits for the adapter to apply the data before updating the refresh and load-more
 * widgets.
 */
package com.meta.box.ui.talvolor.community.more

import com.meta.box.ui.view.LoadingView

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.CardInfo
import com.meta.box.data.model.choice.ChoiceCommunityCardInfo
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import app.viewbinding.FragmentEditorsChoiceMoreBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.ui.talvolor.ChoiceCommunityCircleAdapter
import app.ui.talvolor.PrireNixMoreViewModel
import kotlinx.coroutines.launch
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.choice.tab.ChoiceGameNavigator
import app.result.RecommendState
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class EditorsPrireNixMoreFragment :
    BaseFragment() {

    /**
     * Holds the card fields and list mode set in onCreate, and drives refresh and paging.
     */
    val viewModel: PrireNixMoreViewModel by viewModel()

    override val binding: FragmentEditorsChoiceMoreBinding by FragmentViewBindingProperty(this) {
        FragmentEditorsChoiceMoreBinding.inflate(layoutInflater)
    }
    /**
     * Created once per fragment instance and so outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter by lazy { ChoiceCommunityCircleAdapter() }

    override fun getPageName(): String = "精选-游戏圈列表-游戏圈更多页面"

    override fun initView() {
        // Hot mode uses a fixed string title; otherwise the title is the card name from the
        // arguments, which is empty if the argument was null.
        binding.titleBarLayout.getTitleView().text =
            if (viewModel.isHotMode()) getString(R.string.hot_circle)
            else viewModel.cardName
        binding.titleBarLayout.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        // Pull-to-refresh, the network-error button and the retry button all reload from the first
        // page through the same call.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshCircles()
        }
        binding.loadingView.setNetErrorClickListener {
            viewModel.refreshCircles()
        }
        binding.loadingView.setRetryClickListener {
            viewModel.refreshCircles()
        }
        binding.rvTalvoLorMore.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Paging starts automatically near the list end, but not while the first page is too short
        // to fill the screen.
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }
        // The start button must be registered as a child click view for its clicks to reach the
        // child listener; it and a whole-row tap both go to the same handler.
        adapter.addChildClickViewIds(R.id.tv_start)
        adapter.setDebouncedItemChildClick { _, view, position ->
            if (view.id == R.id.tv_start) {
                // A null item for the position ends the click with no event and no navigation.
                val item = adapter.getItemOrNull(position) ?: return@setDebouncedItemChildClick
                onCommunityItemClick(item, position)
            }
        }
        adapter.setDebouncedItemClick { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setDebouncedItemClick
            onCommunityItemClick(item, position)
        }
        // A show event is attempted each time the adapter reports a row as attached;
        // recordScreenExposure drops it unless in hot mode.
        adapter.onItemAttachedListener = { _, position ->
            recordScreenExposure(position, adapter::getItem)
        }
        binding.rvTalvoLorMore.adapter = adapter

        // Using the view lifecycle scope cancels a pending suspending submit when the view is
        // destroyed.
        viewModel.circleList.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                handleListState(it)
            }
        }
    }

    override fun loadFirstData() {
        viewModel.refreshCircles()
    }

    /**
     * Only the hot-circle list has a show event; it is reported like its click, with the circle
     * name.
     */
    private fun recordScreenExposure(position: Int, itemAt: (Int) -> ChoiceCommunityItemInfo) {
        if (!viewModel.isHotMode()) return
        val info = itemAt(position)
        EventTracker.trackWithPairs(
            EventCatalog.HOT_CIRCLE_ITEM_SHOW,
            "source" to "更多页",
            "circlename" to (info.circleDetail?.name ?: "")
        )
    }

    private fun onCommunityItemClick(info: ChoiceCommunityItemInfo, position: Int) {
        // Hot mode reports the hot-circle click event; other modes report the circle-more click
        // event with the circle name, empty if absent.
        if (viewModel.isHotMode()) {
            EventTracker.trackWithPairs(
                EventCatalog.HOT_CIRCLE_ITEM_CLICK,
                "source" to "更多页",
                "circlename" to (info.circleDetail?.name ?: "")
            )
        } else {
            val source = if (viewModel.isHotMode()) "首页社区更多" else "更多"
            EventTracker.trackEvent(
                EventCatalog.GAME_CIRCLE_MORE_ITEM_CLICK,
                mapOf("source" to source, "gamecirclename" to (info.circleDetail?.name ?: ""))
            )
        }

        // Hot mode always opens the circle page by contentId; other modes dispatch on the item
        // type.
        if (viewModel.isHotMode()) {
            CommunityNav.openPrireNixMain(
                fragment = this,
                prireNixId = info.contentId
            )
        } else {
            val cardInfo: CardInfo = ChoiceCommunityCardInfo()
            // A cardId that is not a number leaves the default cardId on the new object.
            viewModel.cardId.toIntOrNull()?.let { cardInfo.cardId = it }
            cardInfo.cardName = viewModel.cardName
            cardInfo.cardType = viewModel.cardType
            cardInfo.contentType = viewModel.tabIndex

            // Type 1 opens game detail, 2 opens the item's router link, 32 opens a circle, 64
            // opens an article, and any other value shows the low-version tip.
            when (info.type) {
                1 -> {
                    val resIdBean = ResIdBean()
                        .setGameId(info.id.toString())
                        .setCategoryID(5700)
                        .setSchemeGamePkg(null)
                        .setParam1(position + 1)
                    GameDetailNavigator.navigateToGameDetail(
                        fragment = this,
                        gameId = info.id.toLongOrNull() ?: 0L,
                        resIdBean = resIdBean,
                        packageName = info.packageName,
                        params = hashMapOf("source" to "精选游戏圈banner")
                    )
                }

                2 -> {
                    val context = requireContext()
                    val router = info.router
                    // Without a router there is nothing to open, so a not-found toast is shown
                    // instead.
                    if (router != null) {
                        ChoiceGameNavigator.openLink(this, info.title, router)
                    } else {
                        ToastUtil2.showToastIfNotEmpty(context.getString(R.string.link_not_found))
                    }
                }

                32 -> {
                    CommunityNav.openPrireNixMain(
                        fragment = this,
                        prireNixId = info.contentId
                    )
                }

                64 -> {
                    CommunityNav.openArticleDetail(
                        fragment = this,
                        resId = info.contentId,
                        categoryId = 4823,
                        source = "13"
                    )
                }

                else -> {
                    ToastUtil2.showToastRes(R.string.low_app_version_tips)
                }
            }
        }
    }

    private suspend fun handleListState(state: Pair<RecommendState, List<ChoiceCommunityItemInfo>?>) {
        // The state carries the load type and the list to show, which may be null.
        val (status, circleList) = state

        when (status.status) {
            LoadType.Refresh -> {
                binding.refreshLayout.finishRefresh()
                binding.loadingView.gone(true)
                // Waiting for the submit means the placeholder reload runs against the new data.
                adapter.submitDataAndAwait(circleList, true)
                adapter.reloadPlaceholder()
            }

            LoadType.LoadMore -> {
                binding.loadingView.gone(true)
                // A page is submitted without the flag passed on refresh and end, then load-more
                // is marked complete so it can trigger again.
                adapter.submitDataAndAwait(circleList)
                adapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.End -> {
                binding.refreshLayout.finishRefresh()
                // An empty or null final list shows the no-data message instead of the list.
                if (circleList.isNullOrEmpty()) {
                    binding.loadingView.setVisibilityAnimatedPartial()
                    binding.loadingView.showMessage(getString(R.string.no_data))
                } else {
                    binding.loadingView.gone(true)
                    adapter.submitDataAndAwait(circleList, true)
                    // A non-empty final list is shown and load-more is marked as ended so no
                    // further pages are requested.
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }

            LoadType.Fail -> {
                binding.refreshLayout.finishRefresh()
                // Online failures show the full failure view only when nothing is loaded yet;
                // otherwise the list stays and only the load-more footer shows failure. Offline
                // failures show the no-network view whatever the list holds.
                if (AppContext.isNetworkAvailable()) {
                    if (adapter.data.isEmpty()) {
                        binding.loadingView.setVisibilityAnimatedPartial()
                        LoadingView.showLoadingFailed(binding.loadingView)
                    } else {
                        binding.loadingView.gone(true)
                        adapter.loadMoreModule.loadMoreFail()
                    }
                } else {
                    binding.loadingView.showNoNetwork()
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model keeps its own defaults; null string arguments become
        // empty strings.
        arguments?.let {
            val navArgs = EditorsPrireNixMoreFragmentArgs.fromBundle(it)
            viewModel.cardId = navArgs.cardId ?: ""
            viewModel.cardName = navArgs.cardName ?: ""
            viewModel.cardType = navArgs.cardType ?: ""
            viewModel.tabIndex = navArgs.contentType
            viewModel.listMode = navArgs.from
        }
        // This runs after listMode is set, so isHotMode reflects the arguments when the source is
        // chosen.
        EventTracker.trackEvent(
            EventCatalog.GAME_CIRCLE_MORE_SHOW,
            mapOf("from" to (if (viewModel.isHotMode()) "首页社区tab" else "精选游戏圈tab"))
        )
    }

    override fun onDestroyView() {
        // Clearing the adapter before super stops the RecyclerView of the destroyed view from
        // staying attached to the longer-lived adapter.
        binding.rvTalvoLorMore.adapter = null
        super.onDestroyView()
    }

}
