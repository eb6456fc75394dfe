/*
 * Lets the user pick one of their UGC works, with two lists over the same screen: an association
 * list that follows each text change, and a search result list filled only when a search is
 * submitted. Both lists get their data from `vm` state through `onEach`, and each state value
 * carries a keyword/list pair. `updateRelevancyList` and `updateSearchResultList` drop any pair
 * whose keyword no longer equals `searchKeyword`. Tapping select on a row calls `vm.tryVerify`.
 * The `validateWork` result either returns the work to the caller as a fragment result and
 * navigates up, or shows a toast with the reason. The shared flags `searchKeyword`,
 * `ignoreTextChange` and `searchInProgress` keep the text events in step with the async results.
 */
package com.meta.box.ui.editor.creatorcenter.post

import app.community.addgame.SearchCache
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.meta.box.ui.core.BaseFragment
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import com.meta.box.util.extension.loadAnimationUrl
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.hideKeyboard
import kotlin.jvm.internal.AppHelpers
import app.navigation.EditorNavigator
import app.ui.epoxy.LoadMoreState
import app.ugc.selectwork.HighlightUgcWorkAdapter
import app.ugc.selectwork.SelectUgcWorkAdapter
import app.ugc.selectwork.SelectUgcWorkFragmentArgs
import app.ui.EmptyLoadMoreView
import util.toCacheKey
import app.viewbinding.SearchResultBinding
import app.viewbinding.AdapterSelectUgcWorkEmptyBinding as SingleTextBinding

class SelectUgcWorkFragment :
    BaseFragment<SearchResultBinding>(R.layout.fragment_select_ugc_work) {
    companion object{
        /**
         * Serves as both the fragment result request key and the bundle key under which the chosen
         * work is returned.
         */
        private const val TAG_SELECT_UGC = "SelectUgcWorkFragment"
    }

    private val vm: SelectUgcWorkViewModel by fragmentViewModel()

    private val args by args<SelectUgcWorkFragmentArgs>()

    /**
     * Holds association lists under `toCacheKey()` of their keyword; it is filled by the
     * association observer and read by `onTextChanging` before a request is made.
     */
    private val searchCache by lazy { SearchCache() }

    /**
     * Set to true when a search page arrives marked as the end, and to false while a search page
     * is loading.
     */
    var isLoadingMore: Boolean = false

    override fun getPageName() = "投稿-选择ugc作品"

    /**
     * Left empty because all rendering runs from the `onEach`/`onAsync` callbacks registered in
     * `onViewCreated`.
     */
    override fun invalidate() {}

    /**
     * Stores `LoadMoreState.isEnd` of the last default-list page; it is forced to false for
     * keyword associations and on failure.
     */
    private var hasMoreRelevancy: Boolean = false

    /**
     * Set just before a submitted search, so association results and the text event the search may
     * cause are ignored; `onTextChanging` resets it at its end.
     */
    private var ignoreTextChange = false
    /**
     * Trimmed current text; empty means the default list is shown, and every delivered pair is
     * compared with this value to discard stale results.
     */
    var searchKeyword = ""
    /**
     * Blocks a second initial search while one is running; `updateSearchResultList` clears it when
     * a Success or Fail arrives.
     */
    var searchInProgress = false
    private lateinit var relevancyAdapter: SelectUgcWorkAdapter
    lateinit var resultAdapter: HighlightUgcWorkAdapter

    /**
     * Cancels the animation and detaches the shared scroll listener and search view listeners
     * before the binding goes away, so no callback reaches a destroyed view.
     */
    override fun onDestroyView() {
        binding.emptyAnimation.cancelAnimation()
        binding.relevancyList.removeOnScrollListener(scrollListener)
        binding.resultList.removeOnScrollListener(scrollListener)
        binding.searchView.clearListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.setOnBackClickedListener { navigateUp3() }
        binding.loadingView.showLoading()
        // Retry reloads the default list from its first page, with an empty keyword and init set
        // to true.
        binding.loadingView.bindRetryClicks {
            vm.loadMoreRelevancy("", true)
        }
        // Makes the empty background consume taps so they do not fall through to views underneath.
        binding.emptyBgView.isClickable = true
        binding.emptyAnimation.loadAnimationUrl(
            "https://cdn.example/1687162597630_929.zip"
        )
        binding.goCreateText.setClickListener {
            // Sets `vm.hasMore` so that, when this view is created again, the block at the end of
            // `onViewCreated` reloads the default list once.
            vm.hasMore = true
            EditorNavigator.navigateToEditor(
                this,
                7912
            )
        }

        // One Glide request manager, tied to this fragment, is shared by both adapters.
        val glide = Glide.with(this)
        relevancyAdapter = SelectUgcWorkAdapter(glide)
        initRelevancyList()
        resultAdapter = HighlightUgcWorkAdapter(glide)
        initResultList()

        binding.searchView.setAllListeners(
            onSearch = { _, _ ->
                EventTracker.trackWithPairs(
                    EventCatalog.SELECT_UGC_WORK_CLICK,
                    "listclick" to "search"
                )
                if (searchKeyword.isNotBlank()) {
                    // The list is hidden and the keyboard closed before the `searchInProgress`
                    // check, so repeated presses during a running search still update the UI but
                    // send no second request.
                    binding.resultList.setVisibilityAnimatedPartial(false)
                    binding.resultLoadingView.showLoading(false)
                    binding.searchView.hideKeyboard()
                    binding.searchView.clearFocus()
                    val keyword = searchKeyword
                    if (searchInProgress) return@setAllListeners
                    searchInProgress = true
                    // Mutes association updates and the scroll-divider logic for the relevancy
                    // list until the next text change resets this flag.
                    ignoreTextChange = true
                    vm.loadMoreSearch(keyword, isInit = true)
                    // Jumps to the top so old results are not left scrolled partway when the new
                    // first page arrives.
                    if (resultAdapter.data.isNotEmpty()) {
                        binding.resultList.scrollToPosition(0)
                    }
                }
            },
            onClear = { binding.searchView.setTextInternal("", false) },
            onTextChanging = { text, _, start, _ ->
                val keyword = text?.toString()?.trim()
                if (keyword.isNullOrBlank()) {
                    // Blank text reloads the default list only when a keyword was active.
                    if (searchKeyword != "") {
                        if (relevancyAdapter.data.isNotEmpty()) {
                            binding.relevancyList.scrollToPosition(0)
                        }
                        // `searchKeyword` is cleared before the request so `updateRelevancyList`
                        // accepts the result keyed "". Example: deleting "ab" to blank scrolls up,
                        // sets "" and loads page one.
                        searchKeyword = ""
                        vm.loadMoreRelevancy("", true)
                    }
                } else {
                    searchKeyword = keyword
                    if (!ignoreTextChange) {
                        if (relevancyAdapter.data.isNotEmpty()) {
                            binding.relevancyList.scrollToPosition(0)
                        }
                        // A cache hit skips the request. Example: retyping "cat" after its list
                        // was cached calls `updateRelevancyList` directly; because the keyword is
                        // not blank, load more is disabled there anyway.
                        val cacheResult =
                            searchCache.cache[searchKeyword.toCacheKey()] as? List<SearchUgcGameResult.UgcGame>
                        if (cacheResult.isNullOrEmpty()) {
                            vm.loadMoreRelevancy(keyword, true)
                        } else {
                            updateRelevancyList(
                                Success(keyword to cacheResult),
                                Success(LoadMoreState(true))
                            )
                        }
                    }
                }
                ignoreTextChange = false
            },
            onFocusChangeListener = { hasFocus ->
                binding.searchView.showTextButton = hasFocus
                binding.searchView.binding.tvSearch.isVisible = hasFocus
                if (hasFocus) {
                    // Gaining focus hides the result list and its loader, leaving the association
                    // list to follow the typing.
                    binding.resultList.gone(true)
                    binding.resultLoadingView.hide()
                }
            }
        )

        // `RedeliverOnStart` resends the latest data and load state when the view starts again, so
        // the list is rebuilt after returning to this screen.
        vm.onEach(
            SelectUgcWorkState::dataAssociation,
            SelectUgcWorkState::loadMoreAssociation,
            deliveryMode = RedeliverOnStart
        ) { data, loadMore ->
            updateRelevancyList(data, loadMore)
            // Remember the association result so retyping the same keyword skips the request
            val pair = data()
            // Only the first list stored for a key is kept, and later deliveries for that key do
            // not replace it. Results for the blank keyword are stored too, but the blank branch
            // of `onTextChanging` never reads the cache.
            if (pair != null) {
                val cache = searchCache
                val key = pair.first.toCacheKey()
                val list = pair.second
                val lruCache = cache.cache
                if (lruCache[key] == null) {
                    lruCache.put(key, list)
                }
            }
        }

        vm.onEach(
            SelectUgcWorkState::dataSearch,
            SelectUgcWorkState::loadMoreSearch,
            deliveryMode = RedeliverOnStart,
            action = ::updateSearchResultList
        )

        // `uniqueOnly()` keeps a validation result from being handled again on restart, which
        // would return a result and navigate up twice.
        vm.onAsync(
            SelectUgcWorkState::validateWork,
            deliveryMode = uniqueOnly(),
            onFail = {
                showToast(it.message.orEmpty())
            }
        ) { pair ->
            val (game, status) = pair ?: return@onAsync
            // Only a work that passes validation is converted and returned; otherwise the reason
            // from the status is shown in a toast.
            if (status.canJoin) {
                val ugcGameBean = game.toUgcGameBean(1)
                setFragmentResult(
                    TAG_SELECT_UGC,
                    bundleOf(TAG_SELECT_UGC to ugcGameBean)
                )
                navigateUp3()
            } else {
                showToast(status.cannotReason.orEmpty())
            }
        }

        // Uses up the `hasMore` flag once, reloading the default list from page one and resetting
        // the flag so later view creations skip this.
        with(vm) {
            if (hasMore) {
                hasMore = false
                loadMoreRelevancy("", true)
            }
        }
    }

    /**
     * Load more is manual (`isAutoLoadMore` false) and asks for the next page of the current
     * `searchKeyword` with init false. A select tap verifies the row and then tracks the click,
     * and each attached row tracks an exposure.
     */
    private fun initRelevancyList() {
        relevancyAdapter.run {
            binding.relevancyList.layoutManager = LinearLayoutManager(requireContext())
            binding.relevancyList.adapter = this
            binding.relevancyList.addOnScrollListener(scrollListener)
            loadMoreModule.run {
                loadMoreView = EmptyLoadMoreView()
                isEnableLoadMore = true
                isAutoLoadMore = false
                setOnLoadMoreListener { vm.loadMoreRelevancy(searchKeyword, false) }
            }
            addChildClickViewIds(R.id.tv_select)
            setDebouncedItemChildClick { _, v, position ->
                if (v.id == R.id.tv_select) {
                    val selectGame = getItem(position)
                    vm.tryVerify(selectGame)
                    selectGame.trackToGameClick()
                }
            }
            onItemAttached = { item, _ -> item.trackGameSelect() }
            attachEmptyView()
        }
    }

    /**
     * The empty layout is inflated without a parent, so its layout params are built here: full
     * width, wrap height and a 46dp top margin. `secondaryText` is kept as `titleView` so both
     * update methods can write the keyword into the empty text.
     */
    private fun SelectUgcWorkAdapter.attachEmptyView() {
        val cbinding = SingleTextBinding.bind(
            layoutInflater.inflate(R.layout.adapter_select_ugc_work_empty, null, false)
        )
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = AppHelpers.dpToPx(46)
        cbinding.rootText.layoutParams = layoutParams
        titleView = cbinding.secondaryText
        setEmptyView(cbinding.rootText)
    }

    /**
     * Sends the show event with the block id from args and the work id, once per row attach.
     */
    private fun SearchUgcGameResult.UgcGame.trackGameSelect() {
        EventTracker.trackWithPairs(
            EventCatalog.SELECT_UGC_WORK_SHOW,
            "plateid" to args.blockId,
            "gameid" to id
        )
    }

    /**
     * Sends the click event for the chosen work's id with the list-click value "togame".
     */
    private fun SearchUgcGameResult.UgcGame.trackToGameClick() {
        EventTracker.trackWithPairs(
            EventCatalog.SELECT_UGC_WORK_CLICK,
            "gameid" to id,
            "listclick" to "togame"
        )
    }

    /**
     * Set up the same way as the relevancy list, except that load more pages the submitted search
     * through `loadMoreSearch`.
     */
    private fun initResultList() {
        resultAdapter.run {
            binding.resultList.layoutManager = LinearLayoutManager(requireContext())
            binding.resultList.adapter = this
            binding.resultList.addOnScrollListener(scrollListener)
            loadMoreModule.run {
                loadMoreView = EmptyLoadMoreView()
                isEnableLoadMore = true
                isAutoLoadMore = false
                setOnLoadMoreListener { vm.loadMoreSearch(searchKeyword, false) }
            }
            addChildClickViewIds(R.id.tv_select)
            setDebouncedItemChildClick { _, v, position ->
                if (v.id == R.id.tv_select) {
                    val selectGame = getItem(position)
                    vm.tryVerify(selectGame)
                    selectGame.trackToGameClick()
                }
            }
            onItemAttached = { item, _ -> item.trackGameSelect() }
            attachEmptyView()
        }
    }

    /**
     * Does nothing while muted or while a page loads, and drops pairs whose keyword is stale. A
     * non-blank keyword means a one-shot association list that replaces the rows with load more
     * off. A blank keyword means the paged default list.
     */
    private fun updateRelevancyList(
        data: Async<*>,
        loadMore: Async<*>
    ) {
        if (ignoreTextChange || loadMore is Loading) return
        val dataPair = data() as Pair<*, *>?
        val keyword = dataPair?.first as String? ?: ""
        if (searchKeyword != keyword) return
        val changed = relevancyAdapter.keyword != keyword
        if (changed) {
            relevancyAdapter.keyword = keyword
        }
        // `relevancyAdapter.keyword` is updated before `setList`, so the replaced rows use the new
        // keyword.
        if (keyword.isNotBlank()) {
            relevancyAdapter.loadMoreModule.isEnableLoadMore = false
            hasMoreRelevancy = false
            relevancyAdapter.setList(dataPair?.second as List<SearchUgcGameResult.UgcGame>?)
            if (relevancyAdapter.hasEmptyView()) {
                relevancyAdapter.titleView?.setFormattedText(R.string.search_nothing_change, keyword)
            }
            return
        }
        relevancyAdapter.loadMoreModule.isEnableLoadMore = true
        // For the blank keyword, a keyword change replaces the whole list while the same keyword
        // is diffed. Example: adapter keyword "" receiving ("", [a, b]) with isEnd false diffs in
        // a and b and calls `loadMoreComplete`.
        if (loadMore is Success) {
            val list =
                (dataPair?.second as List<SearchUgcGameResult.UgcGame>?)?.toMutableList()
            if (changed) {
                relevancyAdapter.setList(list)
            } else {
                relevancyAdapter.submitWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    list
                )
            }
            val loadMoreState = loadMore() as LoadMoreState
            hasMoreRelevancy = loadMoreState.isEnd
            if (hasMoreRelevancy) {
                relevancyAdapter.loadMoreModule.loadMoreEnd()
            } else {
                relevancyAdapter.loadMoreModule.loadMoreComplete()
            }
            // `loadingView` is visible only before the first default page, so the hide and the
            // tracking of ifgame as 0 for an empty list and 1 otherwise run once per initial load.
            if (binding.loadingView.isVisible) {
                binding.loadingView.hide()
                val hasGame  = if (list.isNullOrEmpty()) {
                    binding.emptyGroup.setVisibilityAnimatedPartial(false)
                    0L
                } else 1L
                EventTracker.trackWithPairs(
                    EventCatalog.SELECT_UGC_WORK_SHOW,
                    "plateid" to args.blockId,
                    "ifgame" to hasGame
                )
            }
            relevancyAdapter.titleView?.setFormattedText(R.string.search_nothing_change, keyword)
        } else if (loadMore is Fail) {
            hasMoreRelevancy = false
            relevancyAdapter.loadMoreModule.loadMoreFail()
            // A network error state appears only while the initial loader still shows; a failed
            // later page only marks load more as failed.
            if (binding.loadingView.isVisible) {
                binding.loadingView.showByNetwork()
            }
        }
    }

    /**
     * Results for a stale keyword are dropped, but a Success or Fail still ends the in-progress
     * state so a new search can start. An Uninitialized value returns early and leaves the loader
     * alone.
     */
    private fun updateSearchResultList(
        data: Async<*>,
        loadMore: Async<*>
    ) {
        val dataPair = data() as Pair<*, *>?
        val keyword = dataPair?.first as String? ?: ""
        if (searchKeyword != keyword) {
            if (loadMore is Success || loadMore is Fail) {
                searchInProgress = false
                binding.resultLoadingView.hide()
            }
            return
        }
        if (loadMore is Success) {
            val list =
                (dataPair?.second as List<SearchUgcGameResult.UgcGame>?)?.toMutableList()
            resultAdapter.keyword = keyword
            val loadMoreState = loadMore() as LoadMoreState
            // Both branches submit the same list and differ only in whether the load-more footer
            // is ended or completed.
            if (loadMoreState.isEnd) {
                isLoadingMore = true
                resultAdapter.submitWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    list
                )
                resultAdapter.loadMoreModule.loadMoreEnd()
            } else {
                resultAdapter.submitWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    list
                )
                resultAdapter.loadMoreModule.loadMoreComplete()
            }
            resultAdapter.titleView?.setFormattedText(R.string.search_nothing_change, keyword)
        } else if (loadMore is Fail) {
            resultAdapter.loadMoreModule.loadMoreFail()
        } else if (loadMore is Loading) {
            isLoadingMore = false
        } else {
            return
        }
        // Any terminal state clears `searchInProgress` and the result loader, so the next
        // submitted search is allowed.
        if (loadMore !is Loading) {
            searchInProgress = false
            binding.resultLoadingView.hide()
        }
    }

    /**
     * Shared by both lists. When the first completely visible position is 0 or -1 (empty list, or
     * no row fully visible), `setVisibleOrGone` is passed true. Scrolls of a hidden list are
     * ignored, and so are relevancy-list scrolls while `ignoreTextChange` is set.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (ignoreTextChange && recyclerView == binding.relevancyList) return
                if (recyclerView.visibility != View.VISIBLE) return
                recyclerView.layoutManager?.apply {
                    if (this is LinearLayoutManager) {
                        binding.dividerView.setVisibleOrGone(findFirstCompletelyVisibleItemPosition() <= 0)
                    }
                }
            }
        }
}
