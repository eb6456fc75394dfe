/*
 * Shows a paged list of published games under a row of filter tabs. The list comes from
 * EditorPublishedViewModel, and a TelleVioViewModel scoped to the parent fragment supplies the
 * homepage id and refresh signals. initView wires the list, its load-more footer, the item and
 * more-button clicks, the tab row and an exposure helper, then observes gamesLiveData and maps
 * each load state onto the adapter and the header LoadingView. homePage is read from the arguments
 * before the view is built. It decides whether the loading view shows, the owner-or-visitor
 * checks, the tracking type values and the category id used when a game is opened.
 */
package app.editor.published

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.tortano.ArticleOperateView
import app.tellevio.TelleVioViewModel
import app.editor2.BaseEditorFragment
import app.navigation.GameDetailNavigator
import app.ui.EmptyLoadMoreView
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.operate.ArticleOperateResult
import com.meta.box.data.model.editor.EditorPublishTab
import com.meta.box.data.model.editor.UgcGameInfo
import app.viewbinding.TabRecyclerBinding as FragmentEditorLocalBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.editor.published.BaseDifferAnalyticHelper
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.showToastRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocalEditorFragment : BaseEditorFragment(), ArticleOperateView {

    override val binding: FragmentEditorLocalBinding by FragmentViewBindingProperty(this) {
        FragmentEditorLocalBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<EditorPublishedViewModel>()

    /**
     * Scoped to the parent fragment, so every page under that parent reads the same lastHomepageId
     * and observes the same lifecycleCallback.
     */
    private val publishViewModel by viewModel<TelleVioViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * isMe is passed as a function reference, so the adapter asks for owner status each time it
     * needs it, after homePage has already been read from the arguments.
     */
    private val adapter by lazy { PublishedGamesAdapter(Glide.with(this), ::isMe) }

    /**
     * The JVM getter is renamed because the default name would clash with the getLoadingView()
     * override below, which has the same signature.
     */
    @get:JvmName("loadingViewValue")
    private val loadingView by lazy { LoadingView(requireContext()) }

    /**
     * Three fixed tabs are built once per fragment instance, and each holds a title and a number;
     * reportTabClick sends only the title.
     */
    val tabAdapter by lazy {
        PublishedTabAdapter(
            arrayListOf(
                EditorPublishTab("全部", 3),
                EditorPublishTab("造物岛", 1),
                EditorPublishTab("口袋方舟", 2)
            ),
            SelectedTabGetter(this)
        )
    }

    private val analyticsEnabled = true

    /** 是否在个人主页使用 */
    var homePage = false

    /**
     * Created in initView and cleared in onDestroyView, so it is null whenever no view exists;
     * every caller goes through ?. for that reason.
     */
    var analyticHelper: BaseDifferAnalyticHelper<UgcGameInfo.Games>? = null

    companion object {}

    override fun handleOperateResult(result: ArticleOperateResult): Boolean {
        return false
    }

    override fun getPageName() = LocalEditorFragment::class.java.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before super.onCreateView so the value is set when initView runs; missing arguments
        // or a missing key give false.
        homePage = arguments?.getBoolean("home_page") ?: false
        // 提前创建ViewModel
        viewModel
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        // 只在个人主页显示loadingView
        loadingView.setVisibility(if (homePage) View.VISIBLE else View.GONE)
        // A net-error tap refreshes at once, while the retry button first checks connectivity and
        // only shows a toast when the device is offline.
        loadingView.setNetErrorClickListener { onRefresh() }
        loadingView.setRetryClickListener {
            val networkConnected: Boolean = app.util6.AppContext.isNetworkConnected()
            if (!networkConnected) {
                    this.showToastRes(com.meta.box.R.string.net_unavailable)
            } else {
                onRefresh()
            }
        }
        // The adapter and the loading view are lazy, so both outlive a destroyed view; the parent
        // check stops the same view from being added as a header a second time, since a View can
        // have only one parent.
        if (loadingView.parent == null) adapter.addHeaderView(loadingView)
        binding.rv.adapter = adapter
        // Load-more starts when 4 items remain before the end, and each request passes the current
        // homepage id.
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            preLoadNumber = 4
            loadMoreView = EmptyLoadMoreView()
            setOnLoadMoreListener {
                viewModel.loadMore(publishViewModel.lastHomepageId)
            }
        }
        // An item tap is tracked first, then the game opens only once the view lifecycle is
        // resumed, so navigation waits while the fragment is paused.
        adapter.setDebouncedItemClick { _, _, position ->
            val ugcItem = adapter.getItem(position)
            EventTracker.trackWithMap(
                EventCatalog.game_item_click,
                buildTrackParams(ugcItem.id.toString())
            )
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                openGame(ugcItem)
            }
        }
        // Only taps on iv_more reach the child-click handler below.
        adapter.addChildClickViewIds(R.id.iv_more)
        adapter.setDebouncedItemChildClick { _, _, position ->
            val item = adapter.getItem(position)
            trackMoreBtnClick(item)
            // The more button opens this folder's dialog for a published
            // game (ArchivedPublishedDialog, as ItemClickHandler uses it): start opens the game as an
            // item click does, delete asks through ShowManageDialogAction.
            ArchivedPublishedDialog(
                onCancelClick = {},
                onStartGameClick = {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed { openGame(item) }
                },
                onDeleteClick = ShowManageDialogAction(this, item)
            ).show(childFragmentManager, "ArticleOperateDialog")
        }
        // 设置Tab相关
        binding.rvTab.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireContext(),
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
            false
        )
        // Head
        tabAdapter.setHeaderView(
            Space(requireContext()).apply {
                // 16dp and 4dp spacers, each 1px tall, pad the start and end of the horizontal tab
                // row.
                layoutParams = android.widget.LinearLayout.LayoutParams(16.dp, 1)
            },
            orientation = LinearLayout.HORIZONTAL
        )
        tabAdapter.setFooterView(
            Space(requireContext()).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(4.dp, 1)
            },
            0,
            LinearLayout.HORIZONTAL
        )

        binding.rvTab.adapter = tabAdapter
        tabAdapter.setDebouncedItemClick { _, _, position ->
            val item = tabAdapter.getItem(position)
            // The selection is updated for the tapped position before the tab title is reported.
            TabSelectHandler(this).invoke(tabAdapter, binding.rvTab, position)
            reportTabClick(item)
        }

        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val headerHeight = 56.dp
        // The exposure helper treats the screen height minus 56dp as the visible area; for
        // example, a 2400px screen at density 3 gives 2400 - 168 = 2232px. Each item it reports as
        // shown is tracked as game_item_show.
        val yourModuleHeight = screenHeight - headerHeight
        analyticHelper = BaseDifferAnalyticHelper<UgcGameInfo.Games>(
            yourModuleHeight,
            false,
            viewLifecycleOwner,
            binding.rv,
            adapter
        ) { _, gameInfo ->
            EventTracker.trackWithMap(
                EventCatalog.game_item_show,
                buildTrackParams(gameInfo.id.toString())
            )
        }

        // isUsed marks an emission that was already handled. When the same value is delivered
        // again, for example to an observer attached to a recreated view, only the loading view is
        // set from the adapter's current data and the games are not submitted again.
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { (uiState, games) ->
            if (uiState.isUsed) {
                if (adapter.data.isEmpty()) {
                    // 没有数据则显示为空
                    loadingView.showMessage(getString(if (isMe()) R.string.empty_desc_no_published else R.string.empty_desc_no_published_other))
                    return@observe
                } else {
                    loadingView.hide()
                    return@observe
                }
            }
            // The emission is marked as handled before it is processed, so every later delivery of
            // it takes the short path above.
            uiState.isUsed = true
            when (uiState.status) {
                // Both refresh states pass true as the third argument, unlike the load-more
                // branches.
                LoadType.Refresh, LoadType.RefreshEnd -> {
                    //第一次加载和下拉刷新数据场景
                    adapter.submitWithLifecycle(
                        this@LocalEditorFragment.viewLifecycleOwner.lifecycle,
                        games,
                        true,
                    )
                    adapter.reloadPlaceholder()
                    // An empty result that carries a message counts as a failure: a toast, a
                    // failed footer and the failed state. An empty result without a message shows
                    // the empty text, worded for the owner or for a visitor.
                    if (games.isNullOrEmpty() && !uiState.message.isNullOrEmpty()) {
                        ToastUtil2.showToastIfNotEmpty(uiState.message)
                        adapter.loadMoreModule.loadMoreFail()
                        loadingView.showLoadingFailed()
                        return@observe
                    }
                    if (games.isNullOrEmpty()) {
                        loadingView.showMessage(getString(if (isMe()) R.string.empty_desc_no_published else R.string.empty_desc_no_published_other))
                        return@observe
                    } else {
                        loadingView.hide()
                    }
                    // With RefreshEnd the first page is also the last, so load-more is ended
                    // straight after the list is shown.
                    if (uiState.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }

                LoadType.LoadMore -> {
                    //加载更多数据场景
                    adapter.submitWithLifecycle(
                        this@LocalEditorFragment.viewLifecycleOwner.lifecycle,
                        games,
                    )
                    adapter.loadMoreModule.loadMoreComplete()
                    loadingView.hide()
                }

                LoadType.End -> {
                    adapter.submitWithLifecycle(
                        this@LocalEditorFragment.viewLifecycleOwner.lifecycle,
                        games,
                    )
                    adapter.loadMoreModule.loadMoreEnd(false)
                    loadingView.hide()
                }

                // A failure submits nothing and leaves the current list as it is.
                LoadType.Fail -> {
                    ToastUtil2.showToastIfNotEmpty(uiState.message)
                    adapter.loadMoreModule.loadMoreFail()
                    loadingView.showLoadingFailed()
                }

                else -> Unit
            }
        }
        // Every signal from the parent's view model triggers a full refresh with the loading
        // indicator shown.
        publishViewModel.lifecycleCallback.observe(viewLifecycleOwner) {
            onRefresh()
        }
    }

    override fun loadFirstData() {
        // Unlike onRefresh, the first load does not show the loading indicator.
        viewModel.reload(publishViewModel.lastHomepageId)
    }

    override fun getLoadingView(): LoadingView = loadingView

    override fun setListState(position: Int) {
        // The position is ignored; the call only makes the helper check again which items are
        // visible.
        analyticHelper?.checkVisibleItems()
    }

    /** 是否是查看主人的主页，否则是访客 */
    fun isMe(): Boolean {
        // Outside the homepage this is always true. On the homepage it is true only when
        // gameInteractor reports lastHomepageId as the current user.
        return !homePage || gameInteractor.isCurrentUser(publishViewModel.lastHomepageId)
    }

    override fun onResume() {
        super.onResume()
        if (!analyticsEnabled) return
        // Exposure reporting follows the fragment's resume and pause.
        analyticHelper?.reportIfResumed()
    }

    override fun onPause() {
        super.onPause()
        if (!analyticsEnabled) return
        analyticHelper?.reportWhenPaused()
    }

    override fun onRefresh() {
        loadingView.showLoading(true)
        viewModel.reload(publishViewModel.lastHomepageId)
    }

    override fun onDestroyView() {
        // The adapter is detached and the helper is reset and dropped before super, because the
        // helper holds the recycler view and lifecycle owner of the view being destroyed.
        binding.rv.adapter = null
        analyticHelper?.reset()
        analyticHelper = null
        super.onDestroyView()
    }

    private fun openGame(games: UgcGameInfo.Games) {
        ToastUtil2.showToastIfNotEmpty("打开游戏")
        EventTracker.trackWithMap(
            EventCatalog.game_open,
            buildTrackParams(games.id.toString())
        )
        // On the homepage the category is 7013 when the parent_source argument is creator_rank,
        // otherwise 5407 for PGC and 5404 for the rest, and the homepage id is added as the extra.
        // Off the homepage the category is always 7004.
        val resIdBean = if (homePage) {
            val categoryId = if (arguments?.getString("parent_source") == "creator_rank") {
                7013
            } else if (games.isPgc) {
                5407
            } else {
                5404
            }
            ResIdBean().setCategoryID(categoryId).setParamExtra(publishViewModel.lastHomepageId)
        } else {
            ResIdBean().setCategoryID(7004)
        }
        if (games.isPgc) {
            // A gameCode that is missing or not numeric becomes 0; for example, "12ab" gives 0L.
            val gameId = games.gameCode?.toLongOrNull() ?: 0L
            val pgcResIdBean = resIdBean.setTsType(ResIdBean.TS_TYPE_NORMAL)
                .setGameId(games.id.toString())
                .setGameCode(games.gameCode)
            GameDetailNavigator.navigateToGameDetail(
                this,
                gameId,
                pgcResIdBean,
                games.packageName ?: "",
                icon = games.gameIcon,
                displayName = games.ugcGameName
            )
        } else if (games.isUgc) {
            // UGC games open their detail page when the toggle is on and are launched directly
            // otherwise; any game that is neither PGC nor UGC only shows the unsupported toast.
            if (PandoraToggle.isOpenUgcDetail) {
                GameDetailNavigator.navigateToUgcDetail(this, games.id, resIdBean, ugcCode = games.gameCode)
            } else {
                launchHelper.startPackageGame(
                    games.id,
                    games.packageName,
                    resIdBean,
                    games.gameCode,
                    games.ugcGameName ?: "",
                    games
                )
            }
        } else {
            ToastUtil2.showToast(R.string.community_msg_jump_unsupport)
        }
    }

    fun buildTrackParams(ugcId: String): Map<String, String> {
        // The type is "1" for the owner on the homepage, "2" for a visitor on the homepage and "3"
        // outside the homepage.
        val typeValue = when {
            homePage && isMe() -> "1"
            homePage && isMe().not() -> "2"
            !homePage -> "3"
            else -> ""
        }
        return mapOf(
            "ugcid" to ugcId,
            "type" to typeValue,
        )
    }

    private fun trackMoreBtnClick(item: UgcGameInfo.Games) {
        // Each more-button tap sends both a show event and a click event with the same type as
        // buildTrackParams; only the click event also carries is_collect.
        val typeValue = when {
            homePage && isMe() -> "1"
            homePage && isMe().not() -> "2"
            !homePage -> "3"
            else -> ""
        }
        EventTracker.trackWithMap(
            EventCatalog.game_more_show,
            mapOf(
                "ugcid" to item.id.toString(),
                "type" to typeValue,
            )
        )
        EventTracker.trackWithMap(
            EventCatalog.game_more_click,
            mapOf(
                "ugcid" to item.id.toString(),
                "type" to typeValue,
                "is_collect" to item.isCollect.toString(),
            )
        )
    }

    private fun reportTabClick(item: EditorPublishTab) {
        // The tab's display title is sent as the type value.
        EventTracker.trackWithMap(
            EventCatalog.Ugc_profile_tab_click,
            mapOf(
                "type" to item.title,
            )
        )
    }

}
