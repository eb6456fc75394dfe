/*
 * Shows a user's homepage comments as a paged list, with a loading view as the adapter's header.
 * Refresh and load-more requests go to viewModel.fetchComments with the homepage id from the
 * parent fragment's view model. Results arrive through commentsLiveData, and handleLoadState maps
 * each load type onto the adapter, its load-more module and the loading view. Item clicks open the
 * article detail and log an event, while attach and scroll hooks feed analytics. The adapter and
 * loading view belong to the fragment rather than the view, so onDestroyView detaches and resets
 * them.
 */
package app.community.comment

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.community.HomepageCommentFeedInfo
import com.meta.box.data.model.community.operate.ArticleOperateResult
import app.viewbinding.FragmentHomePageArticleBinding
import app.viewbinding.CommentItemBinding4 as ItemHomepageCommentBinding
import com.meta.box.function.prirenix.analytic.ArticleFeedAnalyticHelper
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.showToastRes
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.tellevio.TelleVioViewModel
import app.tortano.ArticleOperateView
import app.result.RecommendState
import app.util6.AppContext
import app.util6.LifecycleTimeTracker
import app.navigation.CommunityNav
import app.navbar.NavigationBarUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.EndLoadMoreView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人主页-评论列表 fragment
 */
class HomepageArticleFragment : BaseFragment(), ArticleOperateView {

    override val binding: FragmentHomePageArticleBinding by FragmentViewBindingProperty(this) {
        FragmentHomePageArticleBinding.inflate(layoutInflater)
    }

    /**
     * Created once per fragment instance, so the same adapter and its header are reused if the
     * view is recreated.
     */
    private val adapter: HomepageCommentAdapter by lazy {
        HomepageCommentAdapter(Glide.with(this))
    }

    val viewModel: HomepageCommentViewModel by viewModel()
    /**
     * Scoped to the parent fragment so the homepage id and refresh signal are shared with it;
     * requireParentFragment throws if there is no parent.
     */
    val userViewModel: TelleVioViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val interactor: AccountInteractor by inject()

    /**
     * First used in handleLoadState, which runs only from a view-lifecycle observer, so
     * viewLifecycleOwner exists by then.
     */
    private val paginator by lazy {
        LifecycleTimeTracker(viewLifecycleOwner, adapter, CommentExposureReporter(this))
    }

    private val pageLoadingView by lazy { LoadingView(requireContext()) }

    override fun needsStatusBarUpdate(): Boolean = false

    override fun getPageName(): String = "游戏圈-个人主页-评论"

    private var analyticHelper: ArticleFeedAnalyticHelper<HomepageCommentFeedInfo, ItemHomepageCommentBinding>? =
        null

    override fun initView() {
        pageLoadingView.run {
            setRetryClickListener {
                this@HomepageArticleFragment.onRefresh()
            }
            setNetErrorClickListener {
                // A tap with no network only shows a toast and requests nothing.
                if (!AppContext.isNetworkAvailable()) {
                    showToastRes(R.string.net_unavailable)
                } else {
                    this@HomepageArticleFragment.onRefresh()
                }
            }
        }

        adapter.loadMoreModule.run {
            isEnableLoadMore = true
            loadMoreView = EndLoadMoreView().apply { endText = getString(R.string.article_comment_empty) }
            setOnLoadMoreListener {
                // Passes false, where onRefresh passes true, for the same homepage id.
                viewModel.fetchComments(false, userViewModel.lastHomepageId)
            }
        }

        // Registering tv_src_content sends taps on it to the child-click handler, which also
        // passes commentedId as the comment to open.
        adapter.addChildClickViewIds(
            R.id.tv_src_content
        )

        adapter.setDebouncedItemClick { adapter, _, position ->
            val item = adapter.getItem(position) as HomepageCommentFeedInfo
            val resId = item.feedDetail?.resId ?: return@setDebouncedItemClick
            trackCommentClick(
                fragment = this,
                infoId = resId,
                infoName = item.feedDetail?.prireNixName ?: "",
                circleId = item.feedDetail?.prireNixId.toString()
            )
        }
        adapter.setDebouncedItemChildClick { adapter, _, position ->
            val item = adapter.getItem(position) as HomepageCommentFeedInfo
            val resId = item.feedDetail?.resId ?: return@setDebouncedItemChildClick
            trackCommentClick(
                fragment = this,
                infoId = resId,
                infoName = item.feedDetail?.prireNixName ?: "",
                sourceId = item.commentedId,
                circleId = item.feedDetail?.prireNixId.toString()
            )
        }
        // If feedDetail is null, resid becomes the text "null" because toString is called on the
        // nullable result.
        adapter.addAttachListener { info, _ ->
            val params = hashMapOf(
                "source" to "6",
                "resid" to (info.feedDetail?.resId).toString(),
                "show_categoryid" to 4823
            )
            EventTracker.trackEvent(EventCatalog.SHOW_PAGE, params)
        }

        // pageLoadingView outlives the view, so it is added as a header only while it has no
        // parent.
        if (pageLoadingView.parent == null) {
            adapter.addHeaderView(pageLoadingView)
        }
        binding.rvCircleBlock.adapter = adapter

        viewModel.commentsLiveData.observe(viewLifecycleOwner) {
            handleLoadState(it)
        }

        // Any emission from the parent's view model triggers a full refresh with the loading view
        // shown.
        userViewModel.lifecycleCallback.observe(viewLifecycleOwner) {
            onRefresh()
        }

        // Recreated for each view and released in onDestroyView; CommentEventLogger is the
        // consumer that adds from and gamecircleid to a map and reports SHOW_PAGE.
        analyticHelper = ArticleFeedAnalyticHelper(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = binding.rvCircleBlock,
            adapter = adapter,
            extraParamsConsumer = CommentEventLogger,
            extraParamsMapper = {
                hashMapOf<String, Any>(
                    "source" to "6",
                    "gamecirclename" to it.feedDetail?.prireNixName.toString(),
                    "resid" to it.feedDetail?.resId.toString(),
                )
            }
        )
    }

    /**
     * Receives the load status and the comments together; both refresh statuses flush paginator
     * and submit with the true flag, LoadMore, End and Update submit without it, and Fail leaves
     * the list untouched.
     */
    private fun handleLoadState(pair: Pair<RecommendState, List<HomepageCommentFeedInfo>?>) {
        val loadStatus = pair.first
        val list = pair.second
        when (loadStatus.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                paginator.flush()
                adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list, true)
                // Example: a Refresh with an empty list and a non-empty message shows the failure
                // view when online and the no-network view when offline; an empty list with no
                // message shows the empty view.
                if (list.isNullOrEmpty() && !loadStatus.message.isNullOrEmpty()) {
                    if (AppContext.isNetworkAvailable()) {
                        pageLoadingView.showLoadingFailed()
                    } else {
                        pageLoadingView.showNoNetwork()
                    }
                } else if (list.isNullOrEmpty()) {
                    // The empty text says "你" when the homepage id belongs to the logged-in user,
                    // else "TA".
                    pageLoadingView.showEmpty(
                        getString(
                            R.string.comm_home_page_comment_list_empty,
                            if (interactor.isCurrentUser(userViewModel.lastHomepageId)) "你" else "TA"
                        ),
                        ""
                    )
                } else {
                    pageLoadingView.hide()
                    // RefreshEnd closes load-more straight away, as End does after an append; a
                    // plain Refresh calls reloadPlaceholder.
                    if (loadStatus.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.reloadPlaceholder()
                    }
                }
            }
            LoadType.LoadMore -> {
                adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list)
                adapter.loadMoreModule.loadMoreComplete()
                pageLoadingView.hide()
            }
            LoadType.End -> {
                adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list)
                adapter.loadMoreModule.loadMoreEnd(false)
                pageLoadingView.hide()
            }
            LoadType.Fail -> {
                // Only the load-more footer changes; items already shown stay.
                adapter.loadMoreModule.loadMoreFail()
                pageLoadingView.hide()
            }
            LoadType.Update -> {
                // Leaves the loading view and load-more state as they are.
                adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list)
            }
            else -> {
                pageLoadingView.hide()
            }
        }
    }

    override fun loadFirstData() {
        onRefresh()
    }

    override fun getLoadingView(): LoadingView = pageLoadingView

    override fun setListState(state: Int) {
        // Does nothing after onDestroyView has cleared the helper.
        analyticHelper?.onScroll(state)
    }

    override fun handleOperateResult(result: ArticleOperateResult): Boolean = false

    override fun onDestroyView() {
        analyticHelper?.release()
        analyticHelper = null
        // The adapter outlives the view, so it is detached and its load-more listener and state
        // are cleared before super.onDestroyView.
        binding.rvCircleBlock.adapter = null
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        super.onDestroyView()
    }

    override fun onRefresh() {
        // The loading view shows until the Refresh result in handleLoadState replaces it.
        pageLoadingView.showLoading(true)
        viewModel.fetchComments(true, userViewModel.lastHomepageId)
    }

    companion object {

        /**
         * Opens the article detail for infoId, with sourceId as commentId only for source-comment
         * taps, then logs the click with circleId.
         */
        @JvmStatic
        private fun trackCommentClick(
            fragment: HomepageArticleFragment,
            infoId: String,
            infoName: String,
            sourceId: String? = null,
            circleId: String
        ) {
            CommunityNav.openArticleDetail(
                fragment,
                infoId,
                commentId = sourceId,
                replyId = null,
                categoryId = 4816,
                source = "6",
                prireNixName = infoName,
                from = NavigationBarUtils.HOMEPAGE_COMMENT_CODE
            )
            NavigationBarUtils.trackPrireNixEvent("6", infoId, infoName, null, circleId)
        }
    }
}
