/*
 * Hosts the subscribe tab: a banner of games and a paged timeline list, both filled from
 * HomeSubscribeViewModel. initView wires the adapters, banner and scroll listener and hands each
 * LiveData to a small observer class that writes back into this fragment's public binding, adapter
 * and banner fields. Subscribe clicks open game detail, subscribe through the view model, or send
 * guests to login, with tracking on each path.
 */
package app.choice

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.pandora.AppHelper
import app.core.SubscribeTracker
import app.navigation.GameDetailNavigator
import app.navigation.LoginNav
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import app.viewbinding.BannerListBinding as FragmentHomeSubscribeTabBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.setResultListenerFromActivity
import com.meta.box.util.extension.setVisibleOrGone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class SubscribeTabFragment : BaseFragment() {

    private var tabInfo: ChoiceTabInfo? = null

    val viewModel: HomeSubscribeViewModel by viewModel()

    val adapter by lazy { ChoiceListAdapter(Glide.with(this)) }
    val bannerAdapter by lazy { ChoiceBannerAdapter(Glide.with(this)) }

    var firstLoad = true

    // Banner 起始位置，及是否隐藏箭头
    var bannerPosition: Int = 0
    var isBannerHidden = false
    var pendingPosition = -1

    override val binding: FragmentHomeSubscribeTabBinding by FragmentViewBindingProperty(this) {
        FragmentHomeSubscribeTabBinding.bind(
            layoutInflater.inflate(R.layout.fragment_home_subscribe_tab, null, false)
        )
    }

    private val subscribeInteractor by inject<AccountInteractor>()
    /**
     * Resolved from the global Koin context on first use, not at construction.
     */
    private val gamePreloader by lazy { GlobalContext.get().get<SubscribedGamePreloader>() }
    override fun getPageName(): String = "首页预约tab"

    // Banner 中的预约点击
    private val gameClickListener: (ChoiceGameInfo, Int) -> Unit = { info, _ ->
        onGameSubscribeClick(info, true)
    }

    override fun initView() {
        if (isBannerHidden) {
            // The arrow is made invisible, not gone, so the layout keeps its space.
            binding.ivArrow.visibility = View.INVISIBLE
        }
        binding.loadingView.setNetErrorClickListener(RefreshRequester(this))
        binding.loadingView.setRetryClickListener(ReloadRequester(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter.apply {
            loadMoreModule.isEnableLoadMore = true
            // With auto-load off, further pages are requested only when the load-more listener
            // fires, which calls viewModel.loadMore.
            loadMoreModule.isAutoLoadMore = false
            loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
            itemClickListener = GameItemClickListener(this@SubscribeTabFragment)
            onItemChildClick = NoOpItemAction
        }
        // Banner taps call onGameSubscribeClick with subscribe = true, ignoring the position, so
        // they use category 8111 and the banner page name.
        bannerAdapter.itemClickListener = gameClickListener
        // The banner advances every 3000 ms, loops, and follows the view lifecycle, so looping
        // stops with the view.
        binding.banner.setAdapter(bannerAdapter, true)
            .setLoopTime(3000L)
            .isAutoLoop(true)
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setBannerGalleryEffect(8, 8, 0.9f)
            .addOnPageChangeListener(BannerPageListener(this))
            .setOnBannerListener(androidx.activity.result.ListenerDispatcher(this, 0))

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // rather than the fragment.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.bannerListLiveData.observe(viewLifecycleOwner, BannerListObserver(this))
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, LoadStateObserver(this))
        viewModel.subscribeStatusLiveData.observe(viewLifecycleOwner, SubscribeStatusUpdater(this))

        // Preload results are collected only while the view is at least RESUMED.
        gamePreloader.preloadChannelReceiver.collectWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED, SubscribeResultCollector<Any>(this)
        )

        viewModel.titleLiveData.observe(viewLifecycleOwner, BannerTitleSetter(this))
        binding.recyclerView.addOnScrollListener(HomeScrollListener(this))
    }

    fun retryLoad() {
        binding.loadingView.showLoading(true)
        viewModel.requestData(true)
    }

    override fun loadFirstData() {}

    /**
     * Reveals the content and hides the loading view; the load-state observer calls it before
     * showing list data or load-more states.
     */
    fun showContent() {
        binding.clParentContent.setVisibleOrGone()
        binding.loadingView.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a ChoiceTabInfo, leaves tabInfo null, and null is
        // then passed on to the view model and to tracking.
        tabInfo = arguments?.getSerializable("KEY_TAB_INFO") as? ChoiceTabInfo
        viewModel.tabInfo = tabInfo
    }


    val scrollListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes each registration scroll at most once.
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val snapScroller = TopSnapScroller(requireContext())
            // Scrolls to today's row (or the next day to come).
            snapScroller.targetPosition = viewModel.todayPosition
            // SNAP_TO_START from TopSnapScroller puts the target row at the top rather than just
            // into view.
            layoutManager.startSmoothScroll(snapScroller)
        }
    }

    fun onGameSubscribeClick(info: ChoiceGameInfo, subscribe: Boolean) {
        // Games already online or already subscribed skip subscribing: the click is tracked as a
        // success and game detail opens.
        if (info.isGameOnline() || info.isGameSubscribed()) {
            SubscribeTracker.trackSubscribe(
                info = info,
                categoryId = if (subscribe) 8111 else 8113,
                subscribe = subscribe,
                result = "success",
                code = "0",
                reason = null,
                tabInfo = tabInfo,
            )
            reportSubscribe(info, subscribe)
        } else {
            // Signed-in users subscribe through the view model, tracked under the banner or
            // timeline page name.
            if (!subscribeInteractor.isGuestUser()) {
                AppHelper.trackSubscribeEvent(
                    page = if (subscribe) "首页预约banner" else "首页预约时间轴",
                    gameId = info.id,
                    gameName = info.displayName.orEmpty(),
                    subscribeResult = true
                )
                viewModel.subscribeGame(info, subscribe)
            } else {
                // Guests are tracked as a failed subscribe, with category 8111 when subscribe is
                // true, as from the banner, else 8113, and are sent to login.
                SubscribeTracker.trackSubscribe(
                    info = info,
                    categoryId = if (subscribe) 8111 else 8113,
                    subscribe = subscribe,
                    result = "fail",
                    code = "0",
                    reason = "未登录",
                    tabInfo = tabInfo,
                )
                LoginNav.openLogin(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackWithPairs(EventCatalog.SUBSCRIBE_TAB_RESUME)
    }

    fun reportSubscribe(info: ChoiceGameInfo, subscribe: Boolean) {
        // For games not yet online, a one-shot result listener is set so a status change made on
        // the detail page flows back into the view model.
        if (!info.isGameOnline()) {
            setResultListenerFromActivity("key_game_subscribe_status", this, SubscribeStatusListener(this))
        }
        // The category id follows the same 8111/8113 split, and activeStatus is SUBSCRIBED only
        // for games not yet online.
        GameDetailNavigator.navigateToGameDetail(
            fragment = this,
            gameId = info.id,
            resIdBean = ResIdBean().setCategoryID(if (subscribe) 8111 else 8113)
                .setGameId(info.id.toString()),
            packageName = info.packageName,
            activeStatus = if (info.isGameOnline().not()) "SUBSCRIBED" else null,
        )
    }

    private inner class TopSnapScroller(context: Context?) :
        LinearSmoothScroller(context) {
        /**
         * Aligns the target's top edge with the list's top edge.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    companion object {

        /**
         * Static entry point that forwards to the fragment's own onGameSubscribeClick.
         */
        fun onGameSubscribeClick(
            fragment: SubscribeTabFragment,
            info: ChoiceGameInfo,
            subscribe: Boolean,
        ) {
            fragment.onGameSubscribeClick(info, subscribe)
        }
    }
}
