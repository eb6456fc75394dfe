/*
 * Shows the home recommendation feed as a one- or two-column grid with header views, and routes
 * item, ad and collection clicks to detail pages, web pages or WeChat mini programs. initView
 * builds the headers, attaches click, exposure and attach/detach handlers to homeAdapter, and
 * subscribes helper observers to the view models using the view lifecycle. Every feed load goes
 * through loadQuameNix, which reads the stored style and ID and calls requestRecommendList, which
 * passes requestId to HomeViewModel.refreshData. Page 0 is requested on first load,
 * pull-to-refresh and a RecommendToggleEvent, and page 1 on load-more. EventBus registration lasts
 * from onCreate to onDestroy, while header views exist only from initView to onDestroyView.
 */
package com.meta.box.ui.recommend

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.meta.box.R
import com.meta.box.app.initialize.AppCrashInitializer
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.interactor.ugcZoneGameListCoroutine
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.data.model.event.RecommendToggleEvent
import com.meta.box.data.model.recommend.RecommendGameInfo
import app.viewbinding.HomeRefreshBinding as FragmentRecommendBinding
import com.meta.box.function.analytics.observer.HomeAnalyticsObserver
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.HomeGameStartScene
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.home.HomeFragmentHeaderViews
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setDebouncedItemClick
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.analytics.EventCatalog
import app.analytics.EventTracker
import launcher.BrowserLauncher
import app.dialog.protocol.ProtocolHelper
import app.editor.MainViewModel
import app.home.HomeFragment
import app.home.HomeViewModel
import app.home.adapter.GameListFragment
import app.kv.MetaKVStore
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import app.recommend.DownloadStateCollector
import app.recommend.FollowChangeNotifier
import app.recommend.CoverImageBinder
import app.recommend.ItemClickHandler
import app.recommend.ItemExposureReporter
import app.recommend.NetworkCheckedRefreshAction
import app.recommend.PandoraToggleObserver
import app.recommend.PlayedGamesCollector
import app.recommend.RecommendDataObserver
import app.recommend.RecommendItemClickListener
import app.recommend.RecommendItemHideHandler
import app.recommend.RecommendItemShowHandler
import app.recommend.RefreshOnClickAction
import app.recommend.RequireActivityProvider
import app.recommend.SetItemRefresher
import app.recommend.QuameNixCollector
import app.recommend.UgcSetItemRefresher
import app.quamenix.QuameNixViewModel
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import friend.played.FriendPlayedGameView
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * The adapter is built with this fragment as its GameListCallbacks, so the onMultiGameClick,
 * onTsGameClick and onGameItemClick overrides below run when the adapter reports those clicks.
 */
class RecommendFragment : BaseFragment(), GameListFragment.GameListCallbacks {
    val recommendViewModel: HomeViewModel by viewModel()
    val feedViewModel: MainViewModel by sharedViewModel()

    override val binding by FragmentViewBindingProperty(this) { FragmentRecommendBinding.inflate(layoutInflater) }

    private val pandoraService: MetaKVStore by inject()

    private val wxApi: IWXAPI by inject()

    /**
     * Created on first access and kept for the fragment's whole life, across view recreation. It
     * gets a Glide request manager tied to this fragment and a reference to the friend
     * interactor's isFollowing check for follow state.
     */
    val homeAdapter by lazy {
        GameListFragment(Glide.with(this), this@RecommendFragment, recommendViewModel.friendInteractor::isFollowing)
    }

    val gameStartScene by lazy {
        HomeGameStartScene(this)
    }

    /**
     * Copied from the parent in initView; stays null when the parent is not a HomeFragment.
     */
    var analyticsObserver: HomeAnalyticsObserver? = null

    /**
     * Id of the furthest feed item shown so far, sent with every refresh request; 0 until one shows.
     */
    var requestId = 0L

    // Resolved eagerly from the global Koin container when the fragment is created
    private val ugcCollectionViewModel: SolreRixInteractor = GlobalContext.get().get()
    private val gameStatusInteractor: UniGameStatusInteractor = GlobalContext.get().get()

    /**
     * These three are kept so onDestroyView can remove exactly the header views this fragment
     * added.
     */
    private var headerViews: HomeFragmentHeaderViews? = null
    private var mgsFriendJoinHelper: FriendPlayedGameView? = null
    private var friendPlayedHeader: View? = null

    var pendingRefreshIndex = -1

    override fun initView() {
        analyticsObserver = (parentFragment as? HomeFragment)?.analyticsObserver

        // Position at which the next header view is inserted into the adapter
        val headerIndex = AtomicInteger(0)

        val views = HomeFragmentHeaderViews(recommendViewModel)
        headerViews = views
        // getAndAdd returns the value before incrementing, so these headers go to position 0 and
        // the friend-played header, if added, to position 1.
        views.bind(this, homeAdapter, headerIndex.getAndAdd(1))

        // The helper is created only once and reused on later initView calls, but a new header
        // view is created each time and stored in friendPlayedHeader for removal.
        if (PandoraToggle.isMgsFriendJoin) {
            if (mgsFriendJoinHelper == null) {
                mgsFriendJoinHelper = FriendPlayedGameView()
            }
            mgsFriendJoinHelper?.let {
                homeAdapter.addHeaderView(
                    it.createView(this, true, "show_type_home").also { v -> friendPlayedHeader = v },
                    headerIndex.getAndAdd(1)
                )
            }
        }

        homeAdapter.setDebouncedItemClick(ItemClickHandler(this))

        homeAdapter.addAttachListener(ItemExposureReporter)

        // Only these child ids are reported to the child click listener below; taps on other
        // children of an item are not.
        homeAdapter.addChildClickViewIds(
            R.id.ivClose,
            R.id.v_in_feed_ad_close,
            R.id.iv_welfare,
            R.id.dptPlay
        )

        homeAdapter.setOnItemChildClickListener(RecommendItemClickListener(this))

        // The span count is read from singleColumn once per view creation: 1 for a single column,
        // otherwise 2.
        binding.recyclerView.layoutManager = GridLayoutManager(context, if (homeAdapter.singleColumn) 1 else 2)
        binding.recyclerView.adapter = homeAdapter
        // With no item animator, item changes are drawn at once instead of animating.
        binding.recyclerView.itemAnimator = null

        // Pull-to-refresh requests page 0 and ends the spinner.
        binding.refresh.setOnRefreshListener {
            loadQuameNix(this, 0)
            binding.refresh.finishRefresh()
        }

        setupPreloadObserver()

        // 检测是否是第一次打开app
        if (pandoraService.localKvStore.appOpenTimes == 1L && PandoraToggle.isBoutique && !homeAdapter.singleColumn) {
            AppCrashInitializer.crashLiveData.observe(
                viewLifecycleOwner,
                Observer(PandoraToggleObserver(this))
            )
        }
        // The network-error view and the retry button get different actions: a plain refresh and a
        // refresh that checks the network first.
        binding.lv.setNetErrorClickListener(
            RefreshOnClickAction(this)
        )
        binding.lv.setRetryClickListener(
            NetworkCheckedRefreshAction(this)
        )

        homeAdapter.onDetachedListener = RecommendItemHideHandler(this)
        homeAdapter.onAttachedListener = RecommendItemShowHandler(this)

        // RequireActivityProvider supplies the owner, so this view model is scoped to the activity
        // rather than this fragment, and .value creates or fetches it immediately.
        val quameNixViewModel = viewModel<QuameNixViewModel>(
            ownerProducer = RequireActivityProvider(this)
        ).value
        // All subscriptions below are tied to the view lifecycle, so they end in onDestroyView and
        // are made again on the next initView.
        quameNixViewModel.quameNixInfo.collectIn(viewLifecycleOwner.lifecycleScope,
            QuameNixCollector(this, quameNixViewModel)
        )
        recommendViewModel.feedLiveData.observe(viewLifecycleOwner,
            Observer(RecommendDataObserver(this))
        )
        ugcCollectionViewModel.multiGameList.observe(viewLifecycleOwner,
            Observer(SetItemRefresher(this))
        )
        ugcCollectionViewModel.tsGameSimpleInfo.observe(viewLifecycleOwner,
            Observer(UgcSetItemRefresher(this))
        )
        recommendViewModel.headerDrawable.observe(viewLifecycleOwner,
            Observer(CoverImageBinder(this))
        )
        recommendViewModel.playedGamesFlow.collectIn(viewLifecycleOwner.lifecycleScope,
            PlayedGamesCollector(this)
        )
        recommendViewModel.downloadStateFlow.collectIn(viewLifecycleOwner.lifecycleScope,
            DownloadStateCollector(this)
        )
        recommendViewModel.friendInteractor.followChangeLiveData()
            .observe(viewLifecycleOwner,
                Observer(FollowChangeNotifier(this))
            )
    }

    override fun getPageName(): String {
        return "首页推荐Tab"
    }

    /**
     * Shows the loading state before the page 0 request and also fetches the survey list.
     */
    override fun loadFirstData() {
        binding.lv.showLoading(true)
        loadQuameNix(this, 0)
        recommendViewModel.getSurveyList()
    }

    fun getViewBinding(): FragmentRecommendBinding {
        return binding
    }

    /**
     * A null entry opens the default link instead of a game. Otherwise the detail page gets
     * category 7728 and source 1, and a missing package name is sent as an empty string.
     */
    override fun onMultiGameClick(data: MultiGameListData?) {
        if (data == null) {
            openDefaultLink()
            return
        }
        val bean = ResIdBean().setCategoryID(7728)
            .setGameId(data.id.toString())
            .setSource(1)
        GameDetailNavigator.navigateToGameDetail(this, data.id, bean, data.packageName ?: "")
    }

    /**
     * A null entry opens the UGC zone game list. Otherwise UGC games open the UGC detail page with
     * their game code, and other games open the normal detail page with their package name, both
     * with category 7727.
     */
    override fun onTsGameClick(info: TsGameSimpleInfo?) {
        if (info == null) {
            findNavController().navigate(R.id.ugcZoneGameList, null, null)
        } else {
            val bean = ResIdBean().setCategoryID(7727)
                .setGameId(info.id.toString())
                .setExtras(mapOf("detail_source" to 0))
            if (info.isUgcGame) {
                GameDetailNavigator.navigateToUgcDetail(this, info.id, bean, ugcCode = info.gameCode)
            } else {
                GameDetailNavigator.navigateToGameDetail(this, info.id, bean, info.packageName)
            }
        }
    }

    /**
     * For "weixin" ads a mini program request is sent only when both the applet ID and adPkg are
     * non-empty, and otherwise nothing happens. Other ads use the deep link only when dpUrl and
     * adPkg are non-empty and that package is installed. If the launch fails, or that check does
     * not pass, url is opened in a web page, and nothing happens when url is null.
     */
    fun handleAdClick(info: RecommendGameInfo) {
        if (info.type == "weixin") {
            if (!info.homeAdInfo?.weChatAppletId.isNullOrEmpty() && !info.homeAdInfo?.adPkg.isNullOrEmpty()) {
                val weChatMiniReq = WXLaunchMiniProgram.Req()
                weChatMiniReq.userName = info.homeAdInfo?.weChatAppletId // 小程序原始ID
                weChatMiniReq.path = info.homeAdInfo?.weChatAppletLink // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                weChatMiniReq.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                wxApi.sendReq(weChatMiniReq)
            }
        } else {
            // dpUrl 为空 或者 adPkg = null 使用url打开, 或者 没装这个软件
            var flag = false

            if (!info.homeAdInfo?.dpUrl.isNullOrEmpty() && !info.homeAdInfo?.adPkg.isNullOrEmpty()) {
                val context = requireContext()
                // getApplicationInfo throws PackageManager.NameNotFoundException for a package
                // that is not installed, so any exception here counts as not installed.
                flag = try {
                    val appInfo = context.packageManager.getApplicationInfo(
                        info.homeAdInfo?.adPkg!!, 0
                    )
                    appInfo != null
                } catch (e: Throwable) {
                    false
                }
            }

            if (flag) {
                // If launching the deep link throws, the failure is caught and the web url is used
                // instead.
                kotlin.runCatching {
                    BrowserLauncher.launch(this, info.homeAdInfo!!.dpUrl!!)
                }.onFailure {
                    if (info.homeAdInfo?.url != null) {
                        WebNavigator.openWebPage(this,
                            url = info.homeAdInfo?.url!!
                        )
                    }
                }
            } else {
                if (info.homeAdInfo?.url != null) {
                    WebNavigator.openWebPage(this,
                        url = info.homeAdInfo?.url!!
                    )
                }
            }
        }
    }

    /**
     * A null item means the collection itself was tapped. The click is tracked with the collection
     * ID, and the subscribe list opens with the ID and title in its bundle. A game item opens the
     * UGC or normal detail page with category 7727.
     */
    override fun onGameItemClick(item: MixGamesCover.Game?, collectionId: Long, collectionTitle: String?) {
        if (item == null) {
            EventTracker.trackEvent(EventCatalog.COLLECTION_CLICK, "collection_id" to collectionId)
            val bundle = Bundle().apply {
                putLong("id", collectionId)
                putString("title", collectionTitle)
            }
            findNavController().navigate(
                R.id.subscribeListFragment, bundle, null
            )
        } else {
            val bean = ResIdBean().setCategoryID(7727)
                .setGameId(item.gameId.toString())
            if (item.isUgc()) {
                GameDetailNavigator.navigateToUgcDetail(this, item.gameId, bean)
            } else {
                GameDetailNavigator.navigateToGameDetail(this, item.gameId, bean, item.packageName ?: "")
            }
        }
    }

    /**
     * With no pending query the TS game list is loaded and nothing is opened here. Otherwise the
     * stored query opens the multi-game page.
     */
    fun openDefaultLink() {
        val value = recommendViewModel.solreRixInteractor.pendingQuery
        if (value.isNullOrEmpty()) {
            recommendViewModel.solreRixInteractor.loadTsGameList()
        } else {
            CommunityNav.openSolreRixMultiGame(this, value)
        }
    }

    /**
     * requestId is passed as it stands, so a request sent before requestId is changed carries 0.
     */
    fun requestRecommendList(pageId: Int, quameNixStyle: Int, headers: Map<String, String>) {
        recommendViewModel.refreshData(requireActivity(), pageId, requestId, quameNixStyle, headers)
    }

    /**
     * The two checks are independent, and both can run in one call. The UGC zone list is fetched
     * only when the toggle is on and no result is held yet, and it runs in the interactor's own
     * scope rather than the view lifecycle scope.
     */
    fun checkUgcCollection() {
        val interactor = ugcCollectionViewModel
        if (interactor.pendingQuery.isNullOrEmpty()) {
            interactor.loadTsGameList()
        }
        if (PandoraToggle.isOpenTsUgcCollection && interactor.ugcZoneResult.value == null) {
            interactor.scope.launch {
                interactor.ugcZoneGameListCoroutine()
            }
        }
    }

    /**
     * Called from initView and again on each RecommendToggleEvent, so load-more follows the
     * current agreement state. Without the agreement, load-more is disabled and no listener is
     * set. The preload count uses the old value when preloadType is 0 and the new value for any
     * other type.
     */
    private fun setupPreloadObserver() {
        homeAdapter.loadMoreModule.isEnableLoadMore = ProtocolHelper.isAgreementSatisfied()
        homeAdapter.loadMoreModule.preLoadNumber = (if (pandoraService.accountStore.preloadType == 0) PandoraToggle.preLoadNumOld else PandoraToggle.preLoadNumNew)
        val loadMoreListener = OnLoadMoreListener { loadQuameNix(this, 1) }
        homeAdapter.loadMoreModule.setOnLoadMoreListener(if (ProtocolHelper.isAgreementSatisfied()) loadMoreListener else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not just while a view exists, so events can
        // arrive with no view. onEvent checks for that.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // homeAdapter is a lazy field and outlives the view. The load-more listener and preload
        // state are cleared, and the header views are removed, so the adapter holds no views from
        // the destroyed layout before the next initView adds headers again.
        homeAdapter.loadMoreModule.setOnLoadMoreListener(null)
        homeAdapter.loadMoreModule.loadMoreComplete()
        binding.recyclerView.adapter = null
        val views = headerViews
        if (views != null) {
            views.homeAdapter.removeHeaderView(views.headerContainerBinding.root)
        }
        headerViews = null
        friendPlayedHeader?.let { homeAdapter.removeHeaderView(it) }
        friendPlayedHeader = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. The scroll happens only when a view exists, but the page 0
     * reload and load-more setup run either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(toggleEvent: RecommendToggleEvent) {
        if (hasView()) {
            binding.recyclerView.scrollToPosition(0)
        }
        loadQuameNix(this, 0)
        setupPreloadObserver()
    }

    companion object {
        /**
         * Kept in the companion with the fragment passed in, and as a member of the class it can
         * still read the private pandoraService. Pull-to-refresh, first load and toggle events
         * pass page 0, and load-more passes page 1.
         */
        fun loadQuameNix(fragment: RecommendFragment, pageId: Int) {
            val kv = fragment.pandoraService.localKvStore
            val quameNixStyle = kv.quameNixStyle
            // The last stored super game ID goes to the request as the "quameNixId" header,
            // alongside the stored style.
            val quameNixId = kv.lastQuameNixId.toString()
            fragment.requestRecommendList(
                pageId, quameNixStyle, mapOf(
                    "quameNixId" to quameNixId
                )
            )
        }
    }
}
