/*
 * Shows a paged list of the games recently played by the homepage user whose id, lastHomepageId,
 * comes from a view model shared with the parent fragment. onRefresh shows the loading view and
 * asks RecentGamesViewModel for page 1, and the load-more listener asks for the following page.
 * The view model sends back one (state, accumulated list) pair per load, and the observer turns it
 * into an adapter update, a load-more footer state and a loading view state. Item and button
 * clicks record events and navigate, and a feed analytic helper records items as they are shown.
 * It is built per view in initView and released in onDestroyView.
 */
package mirevo

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.tortano.ArticleOperateView
import app.tellevio.TelleVioViewModel
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.community.operate.ArticleOperateResult
import app.viewbinding.FragmentHomePageArticleBinding
import app.viewbinding.RecentGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.prirenix.analytic.ArticleFeedAnalyticHelper
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.showToastRes
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.EndLoadMoreView
import app.util6.AppContext
import app.viewbinding.property.FragmentViewBindingProperty

class RecentGamesFragment : BaseFragment(), ArticleOperateView {

    /**
     * The binding is inflated through a property delegate tied to this fragment rather than held
     * directly.
     */
    override val binding: FragmentHomePageArticleBinding by FragmentViewBindingProperty(this) {
        FragmentHomePageArticleBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built on first access with a Glide request manager bound to this fragment,
     * and it lives as long as the fragment rather than the view.
     */
    private val adapterLazy = lazy {
        RecentGameAdapter(
            Glide.with(this),
        )
    }
    private val adapter: RecentGameAdapter by adapterLazy

    private val interactorLazy = inject<AccountInteractor>()
    private val interactor: AccountInteractor by interactorLazy

    val recentViewModelLazy = viewModel<RecentGamesViewModel>()
    private val recentViewModel: RecentGamesViewModel by recentViewModelLazy

    /**
     * Scoped to the parent fragment, so lastHomepageId and lifecycleCallback are shared with it;
     * requireParentFragment throws if this fragment has no parent.
     */
    val articleViewModelLazy = viewModel<TelleVioViewModel>(ownerProducer = { requireParentFragment() })
    private val articleViewModel: TelleVioViewModel by articleViewModelLazy

    /**
     * Nullable because it exists only between initView and onDestroyView.
     */
    private var analyticHelper: ArticleFeedAnalyticHelper<MyGameInfoEntity, RecentGameBinding>? = null

    private val loadingViewLazy = lazy {
        LoadingView(requireContext())
    }
    override fun getLoadingView(): LoadingView = loadingViewLazy.value

    override fun getPageName(): String {
        return "游戏圈-个人主页-最近在玩"
    }

    override fun initView() {
        loadingView.setRetryClickListener { onRefresh() }
        // A network error retries only when the network is back; otherwise it just shows a toast.
        loadingView.setNetErrorClickListener {
            if (AppContext.isNetworkAvailable()) {
                onRefresh()
            } else {
                showToastRes(R.string.net_unavailable)
            }
        }

        adapter.run {
            loadMoreModule.run {
                isEnableLoadMore = true
                loadMoreView = EndLoadMoreView().also { endLoadMoreView ->
                    endLoadMoreView.endText = getString(R.string.article_recent_game_empty)
                }
                // Passing false makes the view model use its own page counter and append to the
                // list it already has.
                setOnLoadMoreListener {
                    recentViewModel.loadData(false, articleViewModel.lastHomepageId)
                }
            }

            addChildClickViewIds(R.id.tv_go_game_circle)
            setDebouncedItemChildClick { adapter, _, position ->
                val data = adapter.getItem(position) as MyGameInfoEntity
                val gameId = data.gameId
                val gameName = data.name.orEmpty()
                // "3" is sent when the homepage belongs to the signed-in user and "4" otherwise,
                // the same rule the show event below uses.
                val from = if (interactor.isCurrentUser(
                        articleViewModel.lastHomepageId
                    )
                ) "3" else "4"
                EventTracker.trackWithPairs(EventCatalog.RECENT_GAME_GO_CIRCLE_CLICK,
                    "gameid" to gameId,
                    "gamename" to gameName,
                    "from" to from)
                CommunityNav.openPrireNixMain(
                    this@RecentGamesFragment,
                    data.gameId,
                    data.circleId,
                    packageName = data.packageName,
                )
            }
            setDebouncedItemClick { adapter, _, position ->
                val data = adapter.getItem(position) as MyGameInfoEntity

                // The name goes through toString() here, so a null name is sent as the text "null"
                // rather than as an empty string.
                mapOf(
                    "gamename" to data.name.toString(),
                    "gameid" to data.gameId
                ).run {
                    EventTracker.trackWithMap(EventCatalog.RECENT_GAME_ITEM_CLICK, this)
                }

                // Opens game details with a ResIdBean that carries the game id and category 5401,
                // plus the package name or an empty string.
                GameDetailNavigator.navigateToGameDetail(this@RecentGamesFragment, data.gameId,
                    ResIdBean()
                        .setGameId(data.gameId.toString())
                        .setCategoryID(5401), data.packageName.orEmpty())
            }

            // The adapter and its header outlive the view, so a recreated view finds the header already there.
            if (loadingView.parent == null) addHeaderView(loadingView)
        }
        binding.rvCircleBlock.adapter = adapter

        with(recentViewModel) {
            // Each emission is destructured into the load state and the full list so far, not just
            // the newest page.
            gameListLiveData.observe(viewLifecycleOwner) { (loadState, data) ->
                val adapter = adapter
                val lifecycle = viewLifecycleOwner.lifecycle
                when (loadState.status) {
                    LoadType.Refresh, LoadType.RefreshEnd -> {
                        // Refresh forces the adapter to replace its items, so a reload never keeps
                        // stale rows.
                        adapter.submitWithLifecycle(lifecycle, data, forceSubmit = true)
                        // The view model sets a message only when the request fails, so an empty
                        // list with a message means the first page failed to load; the network
                        // check picks which error screen to show.
                        if (data.isNullOrEmpty() && !loadState.message.isNullOrEmpty()) {
                            if (AppContext.isNetworkAvailable()) {
                                loadingView.showLoadingFailed()
                            } else {
                                loadingView.showNoNetwork()
                            }
                            return@observe
                        }
                        if (data.isNullOrEmpty()) {
                            // An empty but successful first page shows the empty message, worded
                            // by whether the homepage belongs to the current user.
                            loadingView.showMessage(getString(R.string.comm_home_page_recent_list_empty,
                                if (interactor.isCurrentUser(articleViewModel.lastHomepageId)) "你" else "TA"))
                            return@observe
                        }

                        // Reached only when the refreshed list has items.
                        loadingView.hide()
                        if (loadState.status == LoadType.RefreshEnd) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.reloadPlaceholder()
                        }
                    }

                    LoadType.LoadMore -> {
                        // The list already holds the old items plus the new page, so submitting it
                        // appends the page.
                        adapter.submitWithLifecycle(lifecycle, data)
                        adapter.loadMoreModule.loadMoreComplete()
                        loadingView.hide()
                    }

                    LoadType.End -> {
                        adapter.submitWithLifecycle(lifecycle, data)
                        adapter.loadMoreModule.loadMoreEnd(false)
                        loadingView.hide()
                    }
                    // The items stay as they were, and the footer switches to its failed state so
                    // the user can retry loading more.
                    LoadType.Fail -> {
                        adapter.loadMoreModule.loadMoreFail()
                        loadingView.hide()
                    }

                    LoadType.Update -> {
                        // Only the items change; the footer and the loading view are left as they
                        // are.
                        adapter.submitWithLifecycle(lifecycle, data)
                    }

                    else -> {
                        loadingView.hide()
                    }
                }
            }
        }

        // Each event from the parent's lifecycleCallback reloads from page 1.
        articleViewModel.lifecycleCallback.observe(viewLifecycleOwner) {
            onRefresh()
        }

        // The exposure events reuse the gameid, gamename and "3"/"4" from rule of the button
        // click; the filter is given true for items whose circleId is blank.
        analyticHelper = ArticleFeedAnalyticHelper(viewLifecycleOwner,
            binding.rvCircleBlock,
            adapter,
            filter = { data, _ -> data.circleId.isNullOrBlank() },
            extraParamsConsumer = { data, _ ->
                val gameId = data.gameId
                val gameName = data.name.orEmpty()
                val from = if (interactor.isCurrentUser(
                        articleViewModel.lastHomepageId
                    )
                ) "3" else "4"
                EventTracker.trackWithPairs(EventCatalog.RECENT_GAME_SHOW,
                    "gameid" to gameId,
                    "gamename" to gameName,
                    "from" to from)
            })
    }

    override fun loadFirstData() {
        onRefresh()
    }

    override fun setListState(first: Int) {
        // Passes the first visible position on to the analytic helper, which is null once the view
        // is gone.
        analyticHelper?.onScroll(first)
    }

    override fun onDestroyView() {
        // The helper is released first, while the RecyclerView and adapter are still attached to
        // each other.
        analyticHelper?.release()
        analyticHelper = null
        // The adapter outlives the view, so the adapter is detached from it, and the load-more
        // listener is cleared; initView sets the listener up again for the next view.
        binding.rvCircleBlock.adapter = null
        adapter.loadMoreModule.run {
            loadMoreComplete()
            setOnLoadMoreListener(null)
        }
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Shows loading before the request so the header covers the time until the first emission.
        loadingView.showLoading(true)
        recentViewModel.loadData(true, articleViewModel.lastHomepageId)
    }

    override fun handleOperateResult(result: ArticleOperateResult): Boolean {
        return false
    }
}
