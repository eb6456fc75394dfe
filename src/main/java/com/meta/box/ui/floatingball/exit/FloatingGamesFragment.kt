/*
 * Shows recommended games in a two-column grid and loads them through GamesFeedViewModel, whose
 * resultLiveData is handed to a LoadResultObserver. Pull-to-refresh, load-more and the loading
 * view's retry all call refreshData, which passes lastItemId to the view model as the paging
 * point. Tapping a game opens its detail page from the main screen. A tap on an empty slot goes to
 * openGameOrRetry. onRecommendClick opens a WeChat mini program, or a deep link into an installed
 * app, and falls back to a web page.
 */
package com.meta.box.ui.floatingball.exit

import android.content.pm.ApplicationInfo
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.meta.box.R
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.recommend.RecommendGameInfo
import app.viewbinding.GameListBinding as FragmentFloatingGamesBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import floatingball.exit.games.GamesFeedViewModel
import floatingball.exit.games.LoadResultObserver
import floatingball.exit.games.PostShowTracker
import floatingball.exit.games.RecommendItemHideHandler
import floatingball.exit.games.RecommendItemShowHandler
import floatingball.exit.games.RetryOnNetworkAction
import app.kv.MetaKVStore
import launcher.BrowserLauncher
import logging.Logger2
import app.navigation.CommunityNav
import com.google.gson.internal.MainJumpHelper
import app.navigation.WebNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.dialog.protocol.ProtocolHelper
import recommend.RecommendGameListAdapter
import app.util6.AppContext

class FloatingGamesFragment:BaseFragment() {

    val viewModel: GamesFeedViewModel by viewModel()

    companion object {}

    /**
     * The layout is inflated with no parent and then bound, so the binding holds the panel's whole
     * view tree.
     */
    override val binding: FragmentFloatingGamesBinding by FragmentViewBindingProperty(this) {
        FragmentFloatingGamesBinding.bind(layoutInflater.inflate(R.layout.fragment_floating_games, null, false))
    }

    /**
     * Created once per fragment, not per view, and tied to this fragment's Glide requests;
     * onDestroyView detaches it from the list.
     */
    val adapter: RecommendGameListAdapter by lazy {
        RecommendGameListAdapter(Glide.with(this), this)
    }

    private val configProvider by inject<MetaKVStore>()
    private val wxApi by inject<IWXAPI>()
    var analyticsObserver: FloatingBallAnalyticsObserver? = null
    var selectedIndex = -1
    /**
     * Sent to the view model as the paging point on every refresh.
     */
    var lastItemId = 0L
    /**
     * Falls back to an empty string when no arguments or no "gamePkg" entry were given; it is
     * passed on to the detail jump.
     */
    val gamePkg by lazy { arguments?.getString("gamePkg") ?: "" }

    override fun getPageName(): String {
        return "gamess"
    }

    fun onGameItemClick(data: RecommendGameInfo?) {
        Logger2.log("onItemClick $data")
        // getItemOrNull gives null for a position with no item, so such a click falls through to
        // the zone or reload path.
        if (data == null) {
            openGameOrRetry()
            return
        }
        val resIdBean = ResIdBean.Companion.newDefault().setCategoryID(7728)
            .setGameId(data.id.toString())
            .setSource(1)
        // The panel is no page of the app's navigation: the app's main screen opens the game's page.
        MainJumpHelper.openGameDetailFromWelfare(
            requireActivity(), data.id, data.packageName ?: "", data.displayName, data.iconUrl, resIdBean,
            arguments?.getLong("gameId") ?: 0L, gamePkg,
        )

    }

    fun onRecommendClick(item: RecommendGameInfo) {
        if (item.type == "weixin") {
            val appId = item.homeAdInfo?.weChatAppletId
            val pkg = item.homeAdInfo?.adPkg
            // Both the applet id and the ad package must be present; otherwise the click does
            // nothing.
            if (appId.isNullOrEmpty() || pkg.isNullOrEmpty()) {
                return
            }
            val req = WXLaunchMiniProgram.Req()
            req.userName = item.homeAdInfo?.weChatAppletId
            req.path = item.homeAdInfo?.weChatAppletLink
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            wxApi.sendReq(req)
        } else {
            val deepLink = item.homeAdInfo?.dpUrl
            val pkg = item.homeAdInfo?.adPkg
            // Falls back to the web URL when the deep link or package is empty or the package is
            // not installed. For example, a dpUrl with an uninstalled adPkg makes
            // getApplicationInfo throw, appInfo stays null, the block yields false, and the url is
            // opened, or nothing happens if url is null.
            if (deepLink.isNullOrEmpty() || pkg.isNullOrEmpty() || requireContext().run {
                    var appInfo: ApplicationInfo? =
                        null
                    try {
                        appInfo = packageManager.getApplicationInfo(pkg, 8192)
                    } catch (e: Throwable) {
                        // not installed
                    }
                    null != appInfo
                } != true) {
                item.homeAdInfo?.url?.also {
                    WebNavigator.openWebPage(
                        fragment = this,
                        url = it
                    )
                }
                return
            }
            // If launching the deep link throws, the same web URL fallback is used.
            runCatching {
                BrowserLauncher.launch(this, item.homeAdInfo?.dpUrl!!)
            }.onFailure {
                item.homeAdInfo?.url?.also {
                    WebNavigator.openWebPage(
                        fragment = this,
                        url = it
                    )
                }
            }
        }
    }

    fun openGameOrRetry() {
        val zoneId = viewModel.solreRixInteractor.pendingQuery
        // With no pending zone there is nothing to open, so the game list is reloaded instead.
        if (zoneId.isNullOrEmpty()) {
            viewModel.solreRixInteractor.loadTsGameList()
            return
        }
        CommunityNav.openSolreRixMultiGame(this, zoneId)
    }

    override fun initView() {
        Logger2.log("init")
        analyticsObserver = FloatingBallAnalyticsObserver(this, configProvider)
        Logger2.log("initView")
        initRecommendRv()
        initLoadingView()
        Logger2.log("initData")
        // Observing with viewLifecycleOwner stops results from reaching a destroyed view.
        viewModel.resultLiveData.observe(viewLifecycleOwner, LoadResultObserver(this))
    }

    override fun loadFirstData() {
        Logger2.log("loadFirstData")
        refreshData()
    }

    private fun initRecommendRv() {
        Logger2.log("initRecommendRv")
        adapter.setOnItemClickListener { _, _, position ->
            onGameItemClick(adapter.getItemOrNull(position))
        }
        adapter.addAttachListener(PostShowTracker)
        //双列
        val lm = GridLayoutManager(context, 2)
        binding.rvGames.layoutManager = lm
        binding.rvGames.adapter = adapter

        binding.refresh.setOnRefreshListener { refreshData() }

        Logger2.log("setRecommendLoadMore ${AppContext.getProcessName()}")
        // Load-more is turned on only once the agreement is satisfied; the listener below follows
        // the same check.
        adapter.loadMoreModule.isEnableLoadMore = ProtocolHelper.isAgreementSatisfied()
        // An account preloadType of 0 picks the old preload count, and any other value picks the
        // new one.
        adapter.loadMoreModule.preLoadNumber = (
            if (configProvider.accountStore
                    .preloadType == 0) {
                PandoraToggle.preLoadNumOld
            } else {
                PandoraToggle.preLoadNumNew
            }
        )

        // Load-more calls refreshData with the default cacheType 0, the same as a pull-to-refresh.
        val loadMoreRunnable =
            if (!ProtocolHelper.isAgreementSatisfied()) null else OnLoadMoreListener { refreshData() }
        adapter.loadMoreModule.setOnLoadMoreListener(loadMoreRunnable)

    }

    private fun initLoadingView() {
        Logger2.log("initLoadingView")
        binding.loadingView.setRetryClickListener(this::refreshData)
        binding.loadingView.setNetErrorClickListener(RetryOnNetworkAction(this))
        adapter.detachListener = RecommendItemHideHandler(this)
        Logger2.log("setShowListener")
        adapter.attachListener = RecommendItemShowHandler(this)
    }

    /**
     * cacheType defaults to 0, and the paging point is read from lastItemId at call time.
     */
    fun refreshData(cacheType: Int = 0) {
        Logger2.log("refresh $cacheType")
        val pt = lastItemId
        viewModel.refresh(cacheType, pt)
    }

    override fun onDestroyView() {
        // The load-more listener is cleared and its state is finished before the adapter is
        // detached. Because the adapter outlives the view, this keeps it from calling back into,
        // or holding, the old RecyclerView.
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        binding.rvGames.adapter = null
        super.onDestroyView()
    }
}
