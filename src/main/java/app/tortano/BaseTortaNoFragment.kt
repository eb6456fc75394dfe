/*
 * A base feed fragment that shows a list of articles, keeps it in sync with operation results, and
 * autoplays the video of the item most visible on screen. Subclasses supply the data source
 * through loadData, plus the view model, RecyclerView, adapter, texts and ids. setupViews wires
 * scrolling, load-more, clicks, analytics and the articleList observer, and onDestroyView undoes
 * that wiring. Every emission of articleList, including the Update pairs posted by
 * handleOperateResult, is rendered by handleLoadState. Playback is re-evaluated when scrolling
 * goes idle, on resume and once after first load, and it is cleared on pause and on refresh.
 */
package app.tortano

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.circle.feed.CircleBlockFragment
import app.circle.feed.TortaNoAdapter
import app.navbar.NavigationBarUtils
import app.navigation.CommunityNav
import app.result.RecommendState
import app.ui.EndLoadMoreView
import app.ui.base.BaseFragment2
import app.util2.VideoPageHolder
import app.util2.VideoPlayerManager
import app.util6.AppContext
import app.util6.LifecycleTimeTracker
import androidx.viewbinding.ViewBinding
import app.viewbinding.CommentItemBinding3
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.community.VideoResource
import com.meta.box.data.model.community.operate.ArticleOperateResult
import com.meta.box.function.prirenix.analytic.ArticleFeedAnalyticHelper
import com.meta.box.ui.view.PageListView
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import home.community.CommunityTabFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseTortaNoFragment : BaseFragment2(), ArticleOperateView {

    /**
     * Exists only between setupViews and onDestroyView, so setListState forwards scroll states to
     * it only while a view exists.
     */
    private var analyticHelper:
            ArticleFeedAnalyticHelper<CircleArticleFeedInfo, ViewBinding>? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checking isResumed keeps a scroll that settles while the fragment is paused from
            // starting a video.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isResumed) {
                playMatchedVideo()
            }
        }
    }

    /**
     * Makes scheduleInitialAutoPlay act once per view; onDestroyView resets it so a recreated view
     * autoplays again.
     */
    private var hasAutoPlayed = false

    /**
     * Created in setupViews for every subclass except CircleBlockFragment; subclasses may override
     * getVideoPlayHelper to provide another manager, and all playback code reads it through that
     * getter.
     */
    private var videoPlayHelper: VideoPlayerManager? = null

    abstract val operateViewModel: TortaNoViewModel

    abstract val recyclerView: RecyclerView

    abstract val adapter: TortaNoAdapter

    abstract fun loadData(isReload: Boolean)

    abstract fun isAutoPlayEnabled(): Boolean

    abstract fun getEmptyHint(): String

    abstract fun getListKey(): String

    abstract fun getSourceName(): String

    abstract fun getPrireNixId(): Long

    abstract fun getFeedType(): Int

    /**
     * When this returns null, no "blockid" entry is added to analytic params.
     */
    open fun getBlockId(): String? = null

    /**
     * onDestroyView removes whatever this returns, so an override must return the same instance
     * each time or the listener added in setupViews stays attached.
     */
    open fun getScrollListener(): RecyclerView.OnScrollListener = scrollListener

    /**
     * Lazy because viewLifecycleOwner only exists once the view is created; it is first touched in
     * handleLoadState on a refresh.
     */
    private val lifecycleTracker by lazy {
        // Each article's shown time goes out through ArticleShowTimeReporter when the page pauses.
        LifecycleTimeTracker(viewLifecycleOwner, adapter, ArticleShowTimeReporter(this))
    }

    fun scheduleInitialAutoPlay() {
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed during
        // the 50 ms wait before the visible items are measured.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(50)
            if (!hasAutoPlayed) {
                hasAutoPlayed = true
                playMatchedVideo()
            }
        }
    }

    open fun getVideoPlayHelper(): VideoPlayerManager? = videoPlayHelper

    override fun onFirstLoad() {
        // The first load and onRefresh pass isReload = true; retry buttons and load-more pass
        // false.
        loadData(true)
    }

    override fun onEmptyHook() {

    }

    override fun setupViews() {
        loadingView.setNetErrorClickListener {
            setFirstLoadStart()
            loadData(false)
        }
        loadingView.setRetryClickListener {
            setFirstLoadStart()
            loadData(false)
        }

        recyclerView.addOnScrollListener(getScrollListener())
        // A CircleBlockFragment gets no manager of its own here, so without an override
        // getVideoPlayHelper returns null and playback does nothing.
        if (this !is CircleBlockFragment) {
            videoPlayHelper = VideoPlayerManager(requireContext())
        }

        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            loadMoreView = EndLoadMoreView().apply {
                endText = getListKey()
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }

        // These child ids must be registered for ArticleFeedItemClick to receive taps on them;
        // taps on the rest of the row go to ArticleCommentClick.
        adapter.addChildClickViewIds(R.id.rl_user, R.id.ll_like, R.id.ll_comment)

        adapter.setDebouncedItemChildClick(ArticleFeedItemClick(this))
        adapter.setDebouncedItemClick(ArticleCommentClick(this))
        recyclerView.adapter = adapter

        // Repeat exposure reporting is turned off only for CommunityTabFragment. The mapper tags
        // each item with its resId (or "" when it is null). The consumer adds circle id, name and
        // block id only when that tag matches the report's resId.
        analyticHelper = ArticleFeedAnalyticHelper(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = recyclerView,
            adapter = adapter,
            isRepeatable = this !is CommunityTabFragment,
            extraParamsMapper = { hashMapOf("resid" to (it.resId ?: "")) },
            extraParamsConsumer = { report, extraParams ->
                if (extraParams["resid"] == report.resId) {
                    extraParams["gamecircleid"] = report.prireNixId?.toString() ?: ""
                    extraParams["gamecirclename"] = report.prireNixName ?: ""
                    getBlockId()?.let { extraParams["blockid"] = it }
                }
            },
        )

        operateViewModel.articleList.observe(viewLifecycleOwner) {
            handleLoadState(it)
        }
    }

    final override fun handleOperateResult(result: ArticleOperateResult): Boolean {
        var isHandled = false
        // Returns false with no change when nothing is loaded yet or the list half of the pair is
        // null.
        val articleList = operateViewModel.articleList.value ?: return false
        val articles = articleList.second ?: return false
        val state = RecommendState(status = LoadType.Update)

        // A null or empty resId is ignored and the method returns false.
        if (!result.resId.isNullOrEmpty()) {
            run {
                if (result.isDelete == true) {
                    state.message = "update_type_list_delete"
                    // Removes every item with that resId; isHandled is true only if at least one
                    // was removed.
                    isHandled = articles.removeAll { it.resId == result.resId }
                    return@run
                }
                val currentArticles: List<CircleArticleFeedInfo> =
                    articles.filter { it.resId == result.resId }
                if (currentArticles.isEmpty()) return@run
                state.message = "update_type_article_detail_changed"

                currentArticles.forEach {
                    // Each field is copied only when the result value is non-null and differs. For
                    // example, an item with likeCount 5 and a result with likeCount 6 becomes 6
                    // and sets isHandled, while a null result likeCount leaves 5. The same rule
                    // applies to the fields below.
                    if (!(it.likeCount == result.likeCount || result.likeCount == null)) {
                        result.likeCount?.let { num ->
                            it.likeCount = num
                            isHandled = true
                        }
                    }
                    if (!(it.clickCount == result.clickCount || result.clickCount == null)) {
                        // Unlike the other fields, a clickCount change does not set isHandled, so
                        // a result that only changes clickCount updates the items but does not
                        // republish them and returns false.
                        result.clickCount?.let { num -> it.clickCount = num }
                    }
                    if (!(it.dizzyCount == result.dizzyCount || result.dizzyCount == null)) {
                        result.dizzyCount?.let { num ->
                            it.dizzyCount = num
                            isHandled = true
                        }
                    }
                    if (!(it.hateCount == result.hateCount || result.hateCount == null)) {
                        result.hateCount?.let { num ->
                            it.hateCount = num
                            isHandled = true
                        }
                    }
                    if (!(it.evalutestatus == result.evaluateType || result.evaluateType == null)) {
                        result.evaluateType?.let { num ->
                            it.evalutestatus = num
                            isHandled = true
                        }
                    }
                    if (!(it.commentCount == result.commentCount || result.commentCount == null)) {
                        result.commentCount?.let { num ->
                            it.commentCount = num
                            isHandled = true
                        }
                    }
                    // The item stores isFollow as an Int, so the Boolean is mapped true → 1 and
                    // false → 0, both for the comparison and for the assignment.
                    if (!(it.isFollow == result.isFollow?.let { f -> if (f) 1 else 0 } || result.isFollow == null)) {
                        result.isFollow?.let { follow ->
                            it.isFollow = if (follow) 1 else 0
                            isHandled = true
                        }
                    }
                }
            }

            if (isHandled) {
                // Republishes the list that was just changed in place, tagged with Update and a
                // message, which makes handleLoadState resubmit it.
                operateViewModel.articleList.value = Pair(state, articles)
            }
        }
        return isHandled
    }

    open fun handleLoadState(triple: Pair<RecommendState, List<CircleArticleFeedInfo>?>) {
        val articles = triple.second

        when (triple.first.status) {

            // A refresh stops the current video and flushes tracked show times before the whole
            // list is replaced with forceSubmit.
            LoadType.Refresh, LoadType.RefreshEnd -> {
                getVideoPlayHelper()?.clearPlayingItem()
                lifecycleTracker.flush()
                adapter.submitWithLifecycle(
                    data = articles,
                    lifecycle = viewLifecycleOwner.lifecycle,
                    forceSubmit = true,
                )
                // An empty list with no message shows the subclass's empty hint. With a message,
                // the loading view shows either the no-network or the load-failed state, depending
                // on current connectivity.
                if (articles.isNullOrEmpty()) {
                    if (triple.first.message.isNullOrEmpty()) {
                        loadingView.showMessage(getEmptyHint())
                    } else {
                        if (!AppContext.isNetworkAvailable()) {
                            loadingView.showNoNetwork()
                        } else {
                            loadingView.showLoadingFailed()
                        }
                    }
                } else {
                    loadingView.hide()
                    // RefreshEnd marks load-more as finished right away, because the first page is
                    // also the last one; a plain Refresh resets the placeholder instead.
                    if (triple.first.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                adapter.submitWithLifecycle(
                    data = articles,
                    lifecycle = viewLifecycleOwner.lifecycle,
                )
                adapter.loadMoreModule.loadMoreComplete()
                loadingView.hide()
            }

            LoadType.End -> {
                adapter.submitWithLifecycle(
                    data = articles,
                    lifecycle = viewLifecycleOwner.lifecycle,
                )
                adapter.loadMoreModule.loadMoreEnd()
                loadingView.hide()
            }

            LoadType.Fail -> {
                // A failed page keeps the current data and only shows the failure in the load-more
                // footer.
                adapter.loadMoreModule.loadMoreFail()
                loadingView.hide()
            }

            LoadType.Update -> {
                if (triple.first.message == "update_type_article_detail_changed") {
                    // Article change do nothing
                }
                loadingView.hide()
                // Updates resubmit without forceSubmit, whatever their message.
                adapter.submitWithLifecycle(
                    data = articles,
                    lifecycle = viewLifecycleOwner.lifecycle,
                )
            }

            else -> {
                loadingView.hide()
            }
        }
    }

    final override fun setListState(state: Int) {
        analyticHelper?.onScroll(state)
    }

    override fun onDestroyView() {
        analyticHelper?.release()
        analyticHelper = null
        // Only the manager that setupViews created is released here; a manager supplied through an
        // override is left to its owner.
        if (this !is CircleBlockFragment) {
            videoPlayHelper?.release()
            videoPlayHelper = null
        }
        recyclerView.adapter = null
        // The adapter is detached and the listeners cleared so the adapter does not keep
        // references to the destroyed view.
        recyclerView.removeOnScrollListener(getScrollListener())
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        hasAutoPlayed = false
        super.onDestroyView()
    }

    final override fun onRefresh() {
        loadData(true)
    }

    final override fun onPause() {
        // Pausing clears the playing item, and onResume runs playMatchedVideo again to choose what
        // to play.
        getVideoPlayHelper()?.clearPlayingItem()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        playMatchedVideo()
    }

    /**
     * Play the video of the most visible article in the RecyclerView.
     */
    fun playMatchedVideo() {
        // Does nothing when there is no helper, when the layout manager is not a
        // LinearLayoutManager, when the video cache is empty, or when no data row is visible.
        val helper = getVideoPlayHelper() ?: return
        // Adapter positions count the single header, so a data index is the adapter position minus
        // headerCount.
        val headerCount = if (adapter.hasHeaderLayout()) 1 else 0
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val videoResCache = helper.videoCache ?: return
        if (videoResCache.isEmpty()) {
            return
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        Timber.d("checkcheck_feedvideo 符合条件的, $firstVisiblePosition, $lastVisiblePosition")
        if (firstVisiblePosition < 0 || lastVisiblePosition < headerCount) {
            return
        }

        // Starts after the header so the header is never chosen.
        val startPos = firstVisiblePosition.coerceAtLeast(headerCount)
        var maxPercent = 0F
        var position = -1

        for (pos in startPos..lastVisiblePosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos) ?: continue
            val itemView = viewHolder.itemView ?: continue
            val px = IntArray(2)
            val rvXy = IntArray(2)
            itemView.getLocationOnScreen(px)
            recyclerView.getLocationOnScreen(rvXy)
            // Offset of the item's top from the RecyclerView's top, in screen pixels.
            val top = px[1] - rvXy[1]

            // find max % item
            val percent = when {
                (top < 0) -> ((itemView.height + top) * 100) / itemView.height.toFloat()
                (top + itemView.height) < recyclerView.height -> 100f
                else -> ((recyclerView.height - top) * 100) / itemView.height.toFloat()
            }

            // The strict comparison means that on a tie the upper item wins.
            if (percent > maxPercent) {
                maxPercent = percent
                position = pos
            }
        }

        Timber.d("checkcheck_feedvideo maxPercent, $maxPercent")
        // If even the best item shows less than 30 percent, position becomes -1, the data index
        // falls out of range, and the method returns without changing the current video.
        if (maxPercent < 30) {
            Timber.d("checkcheck_feedvideo 最大展示比的帖子只展示了一点，就不播放了")
            position = -1
        }

        val dataSize = adapter.data.size
        val dataPosition = position - headerCount
        if (dataPosition !in 0 until dataSize) {
            Timber.d("checkcheck_feedvideo 计算的 position !in 0 until adapter.data.size，不播放")
            return
        }
        Timber.d("checkcheck_feedvideo 应当播放with header, $position")

        // Playback also needs the item's resId, a PageListView in the row and a cached resource
        // for that resId; if any is missing, whatever is playing keeps playing.
        val resId = (adapter.getItem(dataPosition) as CircleArticleFeedInfo).resId
        if (resId == null) {
            return
        }
        val pageListView =
            (adapter.getViewByPosition(position, R.id.pageListView) as? PageListView)
        if (pageListView == null) {
            return
        }
        val resource = videoResCache[resId]
        if (resource == null) {
            return
        }
        val newPlayingItem = VideoPageHolder(resId, pageListView, resource)

        Timber.d("checkcheck_feedvideo changePlayVideo, $newPlayingItem")
        val lastPlayingItem = helper.playingItem
        // Matching labels mean the chosen item is already playing, so it is left alone rather than
        // restarted.
        val isTheSame =
            lastPlayingItem != null && lastPlayingItem.label == newPlayingItem.label
        if (!isTheSame) {
            // The previous item is deactivated and its players released before the new one takes
            // over. A player is bound only when the helper has one, and the new item is then
            // activated.
            helper.playingItem?.pageListView?.deactivate()
            helper.playingItem?.releasePlayers()
            helper.playingItem = newPlayingItem
            helper.player?.let { player ->
                newPlayingItem.pageListView?.bindPlayer(player)
            }
            helper.playingItem?.pageListView?.activate()
        } else {
            Timber.d("checkcheck_feedvideo isTheSame, $resId")
        }

    }

    /**
     * Cache video resource for a given resId.
     */
    fun cacheVideoResource(
        resId: String,
        url: String
    ) {
        // Empty ids are skipped. A repeated resId overwrites the earlier entry, and
        // playMatchedVideo looks items up by this key.
        if (resId.isEmpty()) {
            return
        }

        val helper = getVideoPlayHelper() ?: return
        helper.videoCache[resId] = VideoResource(url, resId)
    }

    fun reportArticleClickNoComment(data: CircleArticleFeedInfo) {
        // If the item has no resId, the return inside the argument list exits before any
        // navigation or tracking.
        reportArticleClick(
            resId = data.resId ?: return,
            prireNixName = data.prireNixName.orEmpty(),
            prireNixId = data.prireNixId.toString(),
        )
    }

    fun reportTopCommentClick(
        topComment: CircleArticleFeedInfo.TopComment?,
        data: CircleArticleFeedInfo,
    ) {
        reportArticleClick(
            resId = data.resId ?: return,
            prireNixName = data.prireNixName.orEmpty(),
            taskId = topComment?.task_id,
            prireNixId = data.prireNixId.toString(),
            isFromComment = true,
        )
    }

    fun reportArticleClick(
        resId: String,
        prireNixName: String,
        taskId: String? = null,
        prireNixId: String,
        isFromComment: Boolean = false,
        isSetPageSource: Boolean = true,
    ) {
        val userStoreLazy = CommunityNav.userStoreLazy
        // The detail screen gets this feed's type as its category, along with the source name and
        // block id, so the opened page carries the same context as the list.
        CommunityNav.openArticleDetail(
            fragment = this,
            resId = resId,
            commentId = null,
            replyId = null,
            categoryId = getFeedType(),
            source = getSourceName(),
            prireNixName = prireNixName,
            blockId = getBlockId(),
            from = NavigationBarUtils.fromCode,
        )
        // Tracking is on by default and uses the same source, resId and block id as the
        // navigation.
        if (isSetPageSource) {
            NavigationBarUtils.trackPrireNixEvent(
                source = getSourceName(),
                resId = resId,
                prireNixName = prireNixName,
                blockId = getBlockId(),
                prireNixId = prireNixId
            )
        }
    }

    fun buildAnalyticParams(
        prireNixName: String,
        resId: String,
        prireNixId: String?
    ) =
        hashMapOf<String, Any?>(
            "source" to getSourceName(),
            "gamecirclename" to prireNixName,
            "resid" to resId,
        ).apply {
            // A null prireNixId becomes the string "null" through toString(), and "blockid" is
            // added only when getBlockId() returns a value.
            put("gamecircleid", prireNixId.toString())
            getBlockId()?.let { put("blockid", it) }
        }
}
