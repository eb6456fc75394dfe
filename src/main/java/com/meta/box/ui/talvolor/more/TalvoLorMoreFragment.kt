/*
 * Shows a paged list of games for one card in one of three adapter styles, chosen from the
 * navigation arguments. onCreate copies those arguments into the view model and logs a show event,
 * so cardType and firstPage are already set when initView reads them to attach and configure one
 * adapter. Refresh, retry and load-more all call requestOnlineData, and the view model's list,
 * loading and banner streams are observed for the view's lifetime. handleGameList takes a load
 * state and its game page, fills the chosen adapter and sets the refresh, loading and load-more
 * indicators. onStartClick builds the card context and passes the tap to ChoiceGameNavigator.
 */
package com.meta.box.ui.talvolor.more

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.ChoiceGameNavigator
import app.talvolor.BannerObserver
import app.talvolor.ChoiceSubscribeAdapter
import app.talvolor.TalvoLorMoreAdapter
import app.talvolor.TalvoLorMoreViewModel
import app.talvolor.TalvoLorPosterAdapter
import app.talvolor.LoadingStateObserver
import app.talvolor.ObserveDataLambda
import app.talvolor.OnCardClick
import app.talvolor.OnCardStartClick
import app.talvolor.OnItemClick
import app.talvolor.OnItemStartClick
import app.talvolor.OnSubscribeStartClick
import app.talvolor.SubscribeCollector
import app.talvolor.SubscribeResultListener
import app.talvolor.TrackGameExposure
import app.talvolor.TrackRouterClick
import app.result.RecommendState
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import app.viewbinding.FragmentEditorsChoiceMoreBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setResultListenerFromActivity
import com.meta.box.util.extension.setVisibilityAnimated
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class TalvoLorMoreFragment : BaseFragment() {

    /**
     * Holds cardId, cardName, cardType, firstPage and source, which onCreate fills and which
     * initView, handleGameList, getTitleText and onStartClick all read.
     */
    val viewModel by viewModel<TalvoLorMoreViewModel>()

    val accountInteractor: AccountInteractor = get()
    /**
     * Resolved lazily, so it is only created when the appointment-mode check in initView lets its
     * channel be collected.
     */
    private val gamePreloader by inject<SubscribedGamePreloader>()

    /**
     * The three adapters are lazy, and every shown access goes through the same cardType/firstPage
     * test, so only the chosen one is ever built while those values stay unchanged.
     */
    val gameCardAdapter by lazy {
        TalvoLorMoreAdapter()
    }

    val posterAdapter by lazy {
        TalvoLorPosterAdapter()
    }

    val subscribeAdapter by lazy {
        ChoiceSubscribeAdapter()
    }

    var headerView: View? = null

    override fun getPageName(): String =
        "精选-推荐列表-游戏卡片更多页面"

    /**
     * Inflates fragment_editors_choice_more with no parent and binds it.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentEditorsChoiceMoreBinding.bind(
            layoutInflater.inflate(R.layout.fragment_editors_choice_more, null, false)
        )
    }

    override fun initView() {
        binding.run {
            titleBarLayout.setTitle(getTitleText())
            titleBarLayout.setOnBackClickedListener {
                findNavController().navigateUp()
            }

            // Pull-to-refresh, the network-error view and the retry view all restart from the
            // first page with isRefresh = true.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.requestOnlineData(isRefresh = true)
            }

            loadingView.setNetErrorClickListener {
                viewModel.requestOnlineData(isRefresh = true)
            }

            loadingView.setRetryClickListener {
                viewModel.requestOnlineData(isRefresh = true)
            }

            // True only when cardType is "18". The branch below repeats the same test inline
            // rather than reusing this value.
            val isSubscribe = viewModel.cardType == "18" // 预约榜
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            // handleGameList picks its adapter with the same conditions in the same order. If the
            // two drift apart, pages are submitted to an adapter that is not attached to the list.
            recyclerView.adapter = when {
                isSubscribe && viewModel.firstPage == 1 -> subscribeAdapter //预约榜的第一页
                viewModel.firstPage == 1 -> gameCardAdapter //GameCard Style
                else -> posterAdapter //Poster Style
            }

            // Example: cardType "18" with firstPage 1 takes this branch, cardType "18" with
            // firstPage 2 falls through to the poster branch, and any other type with firstPage 1
            // takes the game card branch.
            if (viewModel.cardType == "18" && viewModel.firstPage == 1) { //预约榜的第一页
                subscribeAdapter.loadMoreModule.configureLoadMore()
                subscribeAdapter.addChildClickViewIds(R.id.tv_start)
                subscribeAdapter.setDebouncedItemChildClick(OnSubscribeStartClick(this@TalvoLorMoreFragment))
                subscribeAdapter.setDebouncedItemClick(OnCardStartClick(this@TalvoLorMoreFragment))
                // Only the subscribe style tracks items on attach. The poster style tracks on
                // detach instead, and the game card style adds no tracking here.
                subscribeAdapter.onItemAttached = TrackRouterClick

            } else if (viewModel.firstPage == 1) { //GameCard Style
                gameCardAdapter.loadMoreModule.configureLoadMore()
                gameCardAdapter.addChildClickViewIds(R.id.tv_start)
                gameCardAdapter.setDebouncedItemChildClick(
                    OnItemStartClick(this@TalvoLorMoreFragment)
                )
                gameCardAdapter.setDebouncedItemClick(
                    OnItemClick(this@TalvoLorMoreFragment)
                )
            } else { //Poster Style
                posterAdapter.loadMoreModule.configureLoadMore()
                posterAdapter.setDebouncedItemClick(
                    OnCardClick(this@TalvoLorMoreFragment)
                )

                // Exposure tracking runs when poster items are detached from the list.
                posterAdapter.addDetachListener(TrackGameExposure)
            }

            // Null emissions from any of these streams are ignored.
            viewModel.gameList.observe(viewLifecycleOwner) { it?.let(ObserveDataLambda(this@TalvoLorMoreFragment)) }

            viewModel.loadingEvents.observe(viewLifecycleOwner) { it?.let(LoadingStateObserver(this@TalvoLorMoreFragment)) }
            viewModel.topBanner.observe(viewLifecycleOwner, Observer(BannerObserver(this@TalvoLorMoreFragment)))

            // The preload channel is only collected when appointmentGameMode is non-zero, and
            // collection runs while the view lifecycle is at least RESUMED.
            if (PandoraToggle.appointmentGameMode != 0) {
                gamePreloader.preloadChannelReceiver.collectWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED,
                    SubscribeCollector<Any>(this@TalvoLorMoreFragment)
                )
            }
        }
    }

    /**
     * Starts the first load as a refresh, the same call used by pull-to-refresh and retry.
     */
    override fun loadFirstData() {
        viewModel.requestOnlineData(isRefresh = true)
    }

    /**
     * Shared by all three styles: the next page loads automatically near the end of the list, but
     * not while the loaded items do not fill the screen. The listener asks for the next page with
     * isRefresh = false.
     */
    private fun BaseLoadMoreModule.configureLoadMore() {
        isEnableLoadMore = true
        isAutoLoadMore = true
        isEnableLoadMoreIfNotFullPage = false
        setOnLoadMoreListener {
            viewModel.requestOnlineData(isRefresh = false)
        }
    }

    // Pushes a loaded page into the adapter of the current card style and updates the loading/refresh state.
    suspend fun handleGameList(pair: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        val adapter = when {
            viewModel.cardType == "18" && viewModel.firstPage == 1 -> subscribeAdapter //预约榜的第一页
            viewModel.firstPage == 1 -> gameCardAdapter //GameCard Style
            else -> posterAdapter //Poster Style
        }

        with(binding) {
            // Refresh and LoadMore hide the loading view and wait for the diff before touching the
            // load-more footer, so the footer state matches the submitted list. Update only
            // replaces the data. Statuses not listed are ignored.
            when (pair.first.status) {
                LoadType.Refresh -> {
                    swipeRefreshLayout.finishRefresh()
                    loadingView.gone(true)
                    adapter.submitDataAndAwait(pair.second)
                    // Runs after the awaited submit, so it sees the refreshed items.
                    adapter.reloadPlaceholder()
                }
                LoadType.LoadMore -> {
                    loadingView.gone(true)
                    adapter.submitDataAndAwait(pair.second)
                    // Marks the page done so the module can trigger the next load-more.
                    adapter.loadMoreModule.loadMoreComplete()
                }
                LoadType.Update -> {
                    adapter.submitDataAndAwait(pair.second)
                }
                LoadType.Fail -> {
                    swipeRefreshLayout.finishRefresh()
                    // With network and an empty list, the failure fills the page; with existing
                    // items, only the footer shows the failure. Without network, the no-network
                    // view is shown whether or not items exist.
                    if (AppContext.isNetworkAvailable()) {
                        if (adapter.data.isEmpty()) {
                            loadingView.setVisibilityAnimated()
                            loadingView.showLoadingFailed()
                        } else {
                            loadingView.gone(true)
                            adapter.loadMoreModule.loadMoreFail()
                        }
                    } else {
                        loadingView.showNoNetwork()
                    }
                }
                LoadType.End -> {
                    swipeRefreshLayout.finishRefresh()
                    // A null or empty final page shows the no-data message and leaves the
                    // adapter's previous items in place.
                    if (pair.second.isNullOrEmpty()) {
                        loadingView.setVisibilityAnimated()
                        loadingView.showMessage(getString(R.string.no_data))
                    } else {
                        loadingView.gone(true)
                        adapter.submitDataAndAwait(pair.second)
                        // Tells the module there are no more pages, so it stops calling the
                        // load-more listener.
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * For cardType "18" the title comes from the subscribe_rank string; any other type uses the
     * cardName argument.
     */
    private fun getTitleText(): String {
        return if (viewModel.cardType == "18") {
            getString(R.string.subscribe_rank)
        } else {
            viewModel.cardName
        }
    }

    override fun onDestroyView() {
        // The adapters live in the fragment's lazy fields and outlive the view, so the
        // RecyclerView's reference to them is cleared before the view is torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    fun onStartClick(gameInfo: ChoiceGameInfo, gameIndex: Int, cardIndex: Int) {
        // The subscribe-status result listener is registered only for games that are not online,
        // and before navigating, so a result from the next screen can reach this fragment.
        if (!gameInfo.isGameOnline()) {
            setResultListenerFromActivity("key_game_subscribe_status", this, SubscribeResultListener(this))
        }

        // Example: cardName "Hot" gives refererExt "Hot_更多页面".
        val refererExt = "${viewModel.cardName}_更多页面"
        // A cardId that is not a valid Int, such as "abc", is passed as 0.
        val cardInfo = ChoiceCardInfo().fillData(viewModel.cardId.toIntOrNull() ?: 0, viewModel.cardName, viewModel.cardType, viewModel.firstPage)
        ChoiceGameNavigator.onChoiceGameClick(this, cardInfo, gameInfo, refererExt, cardIndex, gameIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the view model keeps whatever values it already holds.
        arguments?.let {
            val arg = TalvoLorMoreFragmentArgs.fromBundle(it)
            viewModel.cardId = arg.cardId
            viewModel.cardName = arg.cardName
            viewModel.cardType = arg.cardType
            // contentType is stored as firstPage; the value 1 selects the subscribe or game card
            // style, and any other value selects posters.
            viewModel.firstPage = arg.contentType
            viewModel.source = arg.source
        }

        // card_id is parsed as a Long with 0 as the fallback. card_name uses the same title logic
        // as the title bar, so type "18" reports the subscribe_rank string. The event fires every
        // time onCreate runs.
        val params = mapOf(
            "card_id" to (viewModel.cardId.toLongOrNull() ?: 0L),
            "card_name" to getTitleText(),
            "card_type" to viewModel.cardType,
            "source" to viewModel.source,
        )
        EventTracker.trackEvent(EventCatalog.TalvoLorCardMoreShow, params)
    }
}
