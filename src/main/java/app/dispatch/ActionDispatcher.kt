/*
 * Routes list load-more, pull-to-refresh, banner-click, ad-load and item-name callbacks to one
 * screen or loader object held as owner. onLoadMore and onRefresh switch on kind and cast owner to
 * the type that kind expects. The other three overrides ignore kind and cast owner to one fixed
 * type. If owner does not match that cast, the callback throws ClassCastException when it fires,
 * so each instance must be built with the owner its kind or callback expects.
 */
package app.dispatch

import lorveno.AbsMetaAd
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.core.os.bundleOf
import ads.bidding.AdLoader
import ads.bidding.AdLoader2
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.ui.community.post.PostSelectCircleFragment
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import com.meta.box.ui.recommend.RecommendFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.listener.OnBannerListener
import home.community.CommunityTabFragment
import app.fans.UserFansFragment
import app.parental.GameCategoryListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.mgs.dialog.PlayerInfoCardDialog
import app.rank.RankListFragment
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.subscribe.board.HomeSubscribeBoardFragment
import app.util6.AppContext
import app.util6.RalroVikHelper
import app.kf.schedule.ScheduleManager
import app.navigation.WebNavigator
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.ui.community.homepage.TelleVioFragment
import org.koin.core.context.GlobalContext

/**
 * Shared callback object: [owner] is the captured target and [kind] selects which branch runs.
 */
class ActionDispatcher(
    val owner: Any,
    val kind: Int,
) : OnLoadMoreListener,
    OnRefreshListener,
    OnBannerListener<Any>,
    AdLoader.LoadSuccessCallback,
    ScheduleManager.ScheduleCallback {

    /**
     * Kinds 6, 9, 12, 15 and 16 have their own owners; any other kind, including ones not listed,
     * is treated as a RecommendFragment.
     */
    override fun onLoadMore() {
        when (kind) {
            6 -> {
                val f = owner as UserFansFragment
                f.refreshList()
            }
            9 -> {
                val f = owner as PostSelectCircleFragment
                // Only the first load-more request is sent
                if (!f.loading) {
                    f.loading = true
                    val vm = f.viewModel
                    // The query is read from the search field when load-more fires, so more
                    // results are fetched for whatever text is typed at that moment.
                    val query = f.binding.searchView.text.toString()
                    vm.startLoadSearchCircles(false, query)
                }
            }
            12 -> {
                val f = owner as EditorsPrireNixMoreFragment
                val vm = f.viewModel
                // The request matches the list currently shown (hot or online circles): the view
                // model's loadMore picks it by its mode.
                vm.loadMore()
            }
            15 -> {
                val f = owner as HomeSubscribeBoardFragment
                f.viewModel.requestOnlineData(false)
            }
            16 -> {
                val d = owner as PlayerInfoCardDialog
                val openId = d.playerInfo.openId
                // first() throws NoSuchElementException when the adapter holds no items, so this
                // branch needs at least one loaded entry; that entry's id is sent as the game id.
                val gameId = d.getAdapter().data.first().id
                // A new main-dispatcher coroutine scope is created on each call and the fetch runs
                // inside launch, so onLoadMore returns before the card is fetched.
                MainScope()
                    .launch { d.fetchOptimizeCard(openId = openId, gameId = gameId) }
            }
            else -> {
                val f = owner as RecommendFragment
                // Load-more is ignored while a pull-to-refresh is running, so the two requests
                // never overlap.
                if (!f.binding.refresh.isRefreshing()) {
                    if (!AppContext.isNetworkAvailable()) {
                        // Without network no page is requested; the adapter's load-more state is
                        // marked failed instead.
                        f.homeAdapter.loadMoreModule.loadMoreFail()
                    } else {
                        RecommendFragment.loadQuameNix(f, 1)
                    }
                }
            }
        }
    }

    override fun onSuccess2(ad: AbsMetaAd) {
        // Kind is not checked: every ad reported here is added to the pool of the AdLoader2 held
        // as owner.
        val loader = owner as AdLoader2
        AdLoader2.addAdToPool(loader, ad)
    }

    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            13 -> {
                val f = owner as RankListFragment
                // The id comes from the "_id" fragment argument; when the arguments or that key
                // are absent, an empty string is sent.
                f.viewModel.loadData(f.arguments?.getString("_id") ?: "", true)
            }
            14 -> {
                val f = owner as CommunityTabFragment
                // Each refresh runs both the fragment's loadData(true) and then the view model's
                // loadFirstPage, in that order.
                f.loadData(true)
                val vm = f.viewModel
                vm.loadFirstPage()
            }
            else -> {
                // This branch handles every kind other than 13 and 14.
                val f = owner as GameCategoryListFragment
                f.getViewModel().fetchGameCategories()
            }
        }
    }

    override fun notifyItemClicked(name: String?) {
        // kind 7: an entry of the customer-service list picked on the mine page; the invoice
        // entry opens the invoice H5 page.
        val f = owner as TelleVioFragment
        // Kind is not checked and owner is always cast to TelleVioFragment. Only a name equal to
        // this fixed string opens a page; any other name, or null, does nothing. The page config
        // is fetched from Koin's global container at click time.
        if (name == "\u7533\u8bf7\u53d1\u7968") {
            WebNavigator.openH5Page(
                f,
                GlobalContext.get().get<H5PageConfigInteractor>().getItem(H5PageConfigItem.INVOICE)
            )
        }
    }

    override fun OnBannerClick(data: Any?, p1: Int) {
        // The cast runs before the type check, so owner must be an EditorCreateFragment for every
        // banner click, even one whose data is ignored.
        val f = owner as EditorCreateFragment
        // Clicks on items that are not RalroVikConfig do nothing. A missing title is tracked as an
        // empty name.
        if (data is RalroVikConfig) {
            EventTracker.trackWithPairs(
                EventCatalog.editorCreateBannerClick,
                Pair("name", data.title ?: "")
            )
            // The jump runs after the click is tracked and passes a fixed code and a bundle with
            // the analytics source string.
            RalroVikHelper.jump(
                f,
                data,
                4752,
                bundleOf(Pair("videoPlayAnalyticsFrom", "\u5efa\u9020\u8fd0\u8425\u4f4d"))
            )
        }
    }

}
