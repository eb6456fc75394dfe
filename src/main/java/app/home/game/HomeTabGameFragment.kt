/*
 * Shows one home-screen game tab, either as a two-column grid or as a one-per-row list with a
 * subscribe/download button, with an optional horizontal label strip above it. onCreate reads the
 * tab info and a type from the arguments and hands both to the view model before anything else
 * uses them. Type 2 marks the hot tab, which changes the category id, ref id, page name and
 * tracking events, and blocks label switching. initView picks one adapter and wires refresh,
 * retry, load-more and label taps back into the view model. It then feeds gameList through
 * LoadStateObserver and pushes subscription changes and download-failure toasts into the view
 * while it is alive.
 */
package app.home.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.core.SubscribeTracker
import app.choice.tab.CircleSourceType
import app.navigation.GameDetailNavigator
import app.navigation.LoginNav
import app.subscribe2.SubscribeLoginHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.BaseFragment2
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.game.UIState
import app.util6.ToastUtil2
import app.viewbinding.DescriptionBinding
import app.viewbinding.LoadingListBinding as FragmentHomeTabGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Build instances through newInstance so the arguments carry the tab info and type; without them
 * tabInfo stays null and type falls back to 1.
 */
class HomeTabGameFragment : BaseFragment2() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentHomeTabGameBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initView to gridAdapter or listAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseDifferAdapter<ChoiceGameInfo, *>
    var tabInfo: ChoiceTabInfo? = null
    val viewModel by viewModel<HomeGameTabViewModel>()
    /**
     * Both adapters are created lazily and kept for the fragment's lifetime, so they outlive any
     * single view; that is why initView clears old headers and onDestroyView detaches the adapter.
     */
    private val gridAdapter by lazy { GameCardAdapter(Glide.with(this)) }
    private val listAdapter by lazy { GameRankAdapter(Glide.with(this)) }
    private val interactor: AccountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    /**
     * 1 by default and 2 for the hot tab; every check here only compares against 2, so any other
     * value behaves like 1.
     */
    private var type: Int = 1

    fun isHotTab() = type == 2

    /**
     * Hot tab always gives 8117, whatever tabInfo holds; otherwise it is tabInfo's showCategoryId,
     * or 8112 when tabInfo or that id is null.
     */
    private fun getCategoryId(): Int {
        if (isHotTab()) {
            return 8117
        }
        return tabInfo?.showCategoryId ?: 8112
    }

    /**
     * Passed as the ref id to every SubscribeTracker.trackSubscribe call: "2" for the hot tab, "3"
     * for the others.
     */
    private fun getRefId(): String = if (isHotTab()) "2" else "3"

    private val tabInteractor: SubscribedGamePreloader by lazy { GlobalContext.get().get<SubscribedGamePreloader>() }

    /**
     * For example, a non-hot tab named "RPG" gives "通用页面-RPG", and a null tabInfo gives "通用页面-".
     */
    override fun getPageName(): String {
        if (isHotTab()) {
            return "热游"
        }
        return "通用页面-${tabInfo?.name ?: ""}"
    }

    val tabAdapter by lazy { LabelTabAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate so that the view model already carries tabInfo
        // and tabType when later callbacks use it.
        tabInfo = arguments?.getSerializable(KEY_TAB_INFO) as? ChoiceTabInfo
        type = arguments?.getInt(KEY_TYPE, 1) ?: 1
        viewModel.tabInfo = tabInfo
        viewModel.tabType = type
        val labels = tabInfo?.tagInfos
        val labelsData = viewModel.labelsLiveData
        // The label strip is filled only on the hot tab, with the toggle on and a non-empty
        // tagInfos; every other case publishes an empty list. The first label object from tabInfo
        // is marked selected in place and becomes the view model's gameLabel.
        if (!labels.isNullOrEmpty() && viewModel.tabType == 2 && PandoraToggle.homeTabLabel) {
            // 热游tab：默认选中第一个标签
            val labelAll = labels[0]
            labelAll.isSelected = true
            viewModel.gameLabel = labelAll
            labelsData.value = labels.toMutableList()
        } else {
            labelsData.value = arrayListOf()
        }

        tabInfo?.let {
            // Status updates are collected only for the one-per-row list. The collection runs in
            // the fragment's lifecycleScope, so it lasts as long as the fragment, not the view.
            if (!it.isTwoEachRow()) {
                viewModel.uniGameStatusInteractor.statusFlow()
                    .distinctUntilChangedBy { status -> status }
                    .collectIn(
                        lifecycleScope,
                        ChoiceListUpdater(viewModel)
                    )
            }
        }
        // Called last, after the fields and the view model state have been set.
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.recyclerViewLabel.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewLabel.adapter = tabAdapter
        // Click handling is debounced; on the hot tab the handler returns at once, so the label
        // selection never changes there.
        tabAdapter.setDebouncedItemClick { _, _, position ->
            // 热游tab不允许切换标签
            if (isHotTab()) return@setDebouncedItemClick
            // Tracking and the reload run only when selectLabel returns true.
            if (tabAdapter.selectLabel(position)) {
                // 埋点
                EventTracker.trackWithPairs(
                    EventCatalog.HOME_TAB_LABEL_CLICK,
                    Pair("tab_id", tabInfo?.id),
                    Pair("tab_name", tabInfo?.name),
                    Pair("categoryid", 9902)
                )

                // 选择某个标签时重新加数据
                // Set before requestOnlineData, because the hot-game request reads gameLabel.tagId.
                viewModel.gameLabel = tabAdapter.getItemOrNull(position)
                viewModel.requestOnlineData()
            }
        }
        // Runs each time a label item is attached; it logs a hot-tab show event or the general
        // label show event, depending on isHotTab.
        tabAdapter.onItemAttached = { label, _ ->
            if (isHotTab()) {
                EventTracker.trackWithPairs(
                    EventCatalog.HOME_HOT_TAB_LABEL_SHOW,
                    Pair("title", label.tagName),
                    Pair("categoryid", 4014)
                )
            } else {
                EventTracker.trackWithPairs(
                    EventCatalog.HOME_TAB_LABEL_SHOW,
                    Pair("tab_id", tabInfo?.id),
                    Pair("tab_type", if (isHotTab()) 1 else 2),
                    Pair("tab_name", tabInfo?.name),
                    Pair("gs_id", label.tagId),
                    Pair("gs_title", label.tagName),
                    Pair("categoryid", 9904)
                )
            }
        }

        // Swipe and net-error both go through onRefresh, which also animates the loading view;
        // retry calls the view model directly and leaves the loading view as it is.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.loadingView.setNetErrorClickListener { onRefresh() }
        binding.loadingView.setRetryClickListener { viewModel.requestOnlineData() }

        // The layout is fixed by tabInfo; a null tabInfo takes the one-per-row branch.
        if (tabInfo?.isTwoEachRow() == true) {
            // 每行两个
            binding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
            // 左右边距
            val margin = resources.getDimensionPixelSize(R.dimen.home_list_padding)
            binding.rv.setMarginsPartial(left = margin, right = margin)

            adapter = gridAdapter
        } else {
            // 每行一个
            binding.rv.layoutManager = LinearLayoutManager(requireContext())
            binding.rv.setMarginsPartial(
                left = kotlin.jvm.internal.AppHelpers.dpToPx(16),
                right = kotlin.jvm.internal.AppHelpers.dpToPx(16)
            )

            adapter = listAdapter.apply {
                // Registers the download button for child clicks; the handler below only acts on
                // this id.
                addChildClickViewIds(R.id.dpn_download_game)
                setDebouncedItemChildClick { adapter, view, position ->
                    val item = adapter.data.getOrNull(position) as ChoiceGameInfo?
                        ?: return@setDebouncedItemChildClick
                    if (view.id == R.id.dpn_download_game) {
                        // When the item is in the fetched-subscribe-status state and the user is
                        // not logged in, a failure with reason "未登录" is tracked and login opens
                        // instead of subscribing; every other case goes to SubscribeLoginHelper.
                        if (item.uiState is UIState.FetchedGameSubscribeStatus && !interactor.isLoggedIn()) {
                            SubscribeTracker.trackSubscribe(
                                item,
                                getCategoryId(),
                                false,
                                "fail",
                                getRefId(),
                                "未登录",
                                tabInfo
                            )
                            LoginNav.openLogin(this@HomeTabGameFragment)
                        } else {
                            // The source type tells the helper whether the hot or the common game
                            // tab started the action.
                            SubscribeLoginHelper.handleSubscribeState(
                                this@HomeTabGameFragment,
                                item.uiState,
                                if (isHotTab()) CircleSourceType.HOME_HOT_GAME_TAB else CircleSourceType.HOME_COMMON_GAME_TAB,
                                null,
                                { isSuccess, isCancel ->
                                    if (isSuccess && !isCancel) {
                                        SubscribeTracker.trackSubscribe(
                                            item,
                                            getCategoryId(),
                                            true,
                                            "success",
                                            getRefId(),
                                            "",
                                            tabInfo,
                                        )
                                    } else if (isSuccess) {
                                        SubscribeTracker.trackSubscribe(
                                            item,
                                            getCategoryId(),
                                            true,
                                            "success",
                                            getRefId(),
                                            "",
                                            tabInfo,
                                        )
                                    } else {
                                        // The helper gives no failure message, which is tracked as "error".
                                        val reason = "error"
                                        SubscribeTracker.trackSubscribe(
                                            item,
                                            getCategoryId(),
                                            true,
                                            "fail",
                                            getRefId(),
                                            reason,
                                            tabInfo
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // Load-more fires automatically near the end of the list, but not when the first page does
        // not fill the screen; each trigger calls viewModel.loadMore.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        adapter.setDebouncedItemClick { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setDebouncedItemClick
            // Detail navigation gets the current category id, the game id as a string and source
            // 1.
            val resIdBean =
                ResIdBean().setCategoryID(getCategoryId()).setGameId(item.id.toString())
                    .setSource(1)
            GameDetailNavigator.navigateToGameDetail(
                fragment = this,
                gameId = item.id,
                resIdBean = resIdBean.setExtras(
                    mapOf(
                        "t_id" to runCatching { (viewModel.tabInfo?.resourceId ?: "").toLong() }.getOrDefault(-1L),
                        "tab_id" to (tabInfo?.id ?: ""),
                        "tab_name" to (tabInfo?.name ?: "")
                    )
                ),
                packageName = item.packageName ?: ""
            )
        }

        // Logs a show event each time a game item is attached, with the label selected at that
        // moment.
        adapter.onItemAttached = { item, _ ->
            SubscribeTracker.trackGameShow(
                getCategoryId(),
                item.id,
                tabInfo,
                viewModel.gameLabel
            )
        }
        binding.rv.adapter = adapter
        // 视图重建时适配器仍保留，先清掉旧的头部
        adapter.removeAllHeaderView()

        // The header appears only when the tab has a non-empty upgradeDesc.
        val updateDesc = tabInfo?.upgradeDesc
        if (!updateDesc.isNullOrEmpty()) {
            val header =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_head_home_tab_update_desc, null, false)
                    .let(DescriptionBinding::bind)
            header.descText.text = tabInfo?.upgradeDesc ?: ""
            adapter.addHeaderView(header.root)
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added when
        // initView runs again.
        viewModel.gameList.observe(viewLifecycleOwner, Observer(LoadStateObserver(this)))
        // The list and the loading view are hidden first, then onRefresh shows the loading view
        // and requests data again.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            binding.rv.visibility = View.GONE
            binding.loadingView.visibility = View.GONE
            onRefresh()
        }

        // Pushes the list from onCreate, or later updates, into the label strip.
        viewModel.labels.observe(viewLifecycleOwner) {
            tabAdapter.setList(it)
        }

        // Each emission carries a game id with its subscribed flag. It is collected only while
        // the view is at least RESUMED.
        tabInteractor.preloadChannel.collectWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
        ) {
            // Both adapters are scanned because the shown one depends on isTwoEachRow. Every item
            // with the same game id is updated in place and redrawn.
            listAdapter.data.forEachIndexed { index, choiceGameInfo ->
                if (choiceGameInfo.id == it.first) {
                    // The item object is changed in place, so notifyItemChanged is needed to
                    // redraw that row.
                    choiceGameInfo.setGameSubscribeStatus(it.second)
                    listAdapter.notifyItemChanged(index)
                }
            }

            gridAdapter.data.forEachIndexed { index, choiceGameInfo ->
                if (choiceGameInfo.id == it.first) {
                    choiceGameInfo.setGameSubscribeStatus(it.second)
                    gridAdapter.notifyItemChanged(index)
                }
            }
        }

        viewModel.downloadFailureFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
            // Only download failures of games this tab holds reach here; each produces a toast.
            if (it is UIState.DownloadFailure) {
                ToastUtil2.showToast("${it.app.displayName}无法下载")
            }
        }
    }

    /**
     * The first load uses the same path as a manual refresh.
     */
    override fun onFirstLoad() {
        onRefresh()
    }

    override fun onDestroyView() {
        // Detached before super so the long-lived adapter does not keep the destroyed
        // RecyclerView's views.
        binding.rv.adapter = null
        super.onDestroyView()
    }

    /**
     * Shows the loading view, then starts a fresh request; swipe, net-error, refreshSignal and
     * first load all call this.
     */
    fun onRefresh() {
        binding.loadingView.setVisibilityAnimatedPartial()
        viewModel.requestOnlineData()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is tracked when tabInfo is null; otherwise a show event fires on every resume,
        // not just the first.
        tabInfo?.let {
            if (isHotTab()) {
                EventTracker.trackWithPairs(
                    EventCatalog.HOME_HOT_TAB_SHOW,
                    "real_name" to if (interactor.isIdCardBoundFromCache()) "yes" else "no"
                )
            } else {
                EventTracker.trackWithMap(
                    EventCatalog.HOME_GAME_TAB_SHOW,
                    mutableMapOf(
                        Pair("tab_id", it.id),
                        Pair("tab_name", it.name),
                        Pair("show_categoryid", getCategoryId()),
                        Pair("t_id", runCatching { java.lang.Long.parseLong(it.resourceId) }.getOrDefault(-1L)),
                        Pair("real_name", if (interactor.isIdCardBoundFromCache()) "yes" else "no"),
                    )
                )
            }
        }
    }

    companion object {
        private const val KEY_TAB_INFO = "KEY_TAB_INFO"
        private const val KEY_TYPE = "KEY_TYPE"

        /**
         * The tab info goes into the Bundle as a Serializable and comes back in onCreate through
         * getSerializable with a safe cast.
         */
        fun newInstance(tabInfo: ChoiceTabInfo, type: Int): HomeTabGameFragment {
            return HomeTabGameFragment().apply {
                arguments = bundleOf(
                    KEY_TAB_INFO to tabInfo,
                    KEY_TYPE to type,
                )
            }
        }
    }
}
