/*
 * Lets the user search for and pick a circle from a paged list. After initView wires the adapter,
 * search box and load-more, loadFirstData requests an unfiltered first page. The view model
 * publishes (state, list) pairs on circleListLiveData, and the observer routes each one by its
 * status into adapter submissions with different commit actions. Each state object is marked used
 * on its first delivery so it is handled only once, and the loading flag is cleared on every
 * handled result.
 */
package com.meta.box.ui.community.post

import androidx.fragment.app.createViewModelLazy
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.community.addgame.FragmentChildClickRouter
import app.community.adapter.PrireNixAdapter
import app.community.draft.SelectCircleViewModel
import com.meta.box.util.extension.hideKeyboard
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.dispatch.ActionDispatcher
import org.koin.android.ext.android.getKoinScope
import app.util6.ToastUtil2
import app.ui.base.BaseFragment
import app.viewbinding.SearchBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.PrireNixMainResult
import app.result.RecommendState
import com.meta.box.data.interactor.SwitchObserver
import com.meta.box.util.extension.navigateUp3

class PostSelectCircleFragment : BaseFragment() {
    /**
     * The layout is inflated without a parent and bound as SearchBinding, with the property tying
     * the binding to this fragment.
     */
    override val binding: SearchBinding by FragmentViewBindingProperty(this) {
        SearchBinding.bind(layoutInflater.inflate(R.layout.fragment_post_select_circle, null, false))
    }

    // The scope is resolved once, when the fragment is created
    val viewModel: SelectCircleViewModel by getKoinScope().let { scope ->
        createViewModelLazy(
            SelectCircleViewModel::class,
            { viewModelStore },
            { KoinViewModelFactory(SelectCircleViewModel::class, scope) }
        )
    }

    /**
     * Built on first access in initView, with a Glide request manager bound to this fragment so
     * image loads follow its lifecycle.
     */
    val adapter: PrireNixAdapter by lazy { PrireNixAdapter(Glide.with(this)) }

    var loading = false

    override fun getPageName() = "选择游戏圈页面"
    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }
        adapter.setOnItemClickListener(FragmentChildClickRouter(this, 1))
        // Every search submit restarts loading with true and the raw, untrimmed text, then hides
        // the keyboard.
        binding.searchView.setAllListeners({ _, _ ->
            EventTracker.trackEvent(EventCatalog.CIRCLE_SEARCH_CLICK)
            viewModel.startLoadSearchCircles(true, binding.searchView.text.toString())
            binding.searchView.hideKeyboard()
        })

        // Pages load automatically near the end of the list, but not while the first page is too
        // short to fill the screen.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(ActionDispatcher(this, 9))

        viewModel.circleListLiveData.observe(viewLifecycleOwner, (SwitchObserver(11) { value ->
            val (state, list) = value as Pair<RecommendState, List<PrireNixMainResult.PrireNixMainInfo>>
            // Each result is handled only once
            if (!state.isUsed) {
                // LiveData redelivers its latest value to a new observer after view recreation, so
                // setting the flag first keeps a stale result from being submitted twice.
                state.isUsed = true
                loading = false
                when (state.status) {
                    LoadType.Fail -> {
                        ToastUtil2.showToastIfNotEmpty(state.message)
                        // Marks the load-more footer as failed, after any non-empty message has
                        // been shown.
                        adapter.loadMoreModule.loadMoreFail()
                    }

                    LoadType.Refresh -> {
                        val searchText = binding.searchView.text.toString().trim()
                        // Blank text, as in the initial null-query load, sends no result event;
                        // "abc" with an empty list reports searchtype "0", and with items reports
                        // "1".
                        if (searchText.isNotEmpty()) {
                            EventTracker.trackWithPairs(
                                EventCatalog.CIRCLE_SEARCH_RESULT,
                                "circlename" to searchText,
                                "searchtype" to if (list.isEmpty()) "0" else "1"
                            )
                        }
                        // Refresh, LoadMore and End all submit against the view lifecycle and
                        // differ only in the extra flag and the action run once the list is
                        // committed.
                        adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list, true, PostSelectCircleReloadAction(this))
                    }

                    LoadType.LoadMore -> {
                        adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list, onCommitted = PostSelectCircleDismissAction(this))
                    }

                    LoadType.End -> {
                        adapter.submitWithLifecycle(viewLifecycleOwner.lifecycle, list, onCommitted = PostSelectCircleHideAction(this))
                    }

                    else -> {}
                }
            }
        }))
    }

    override fun loadFirstData() {
        // The first page uses the same true flag as a search, but with no query.
        viewModel.startLoadSearchCircles(true, null)
    }

    override fun onDestroyView() {
        // Removes the listeners set in initView; each new view re-adds them.
        binding.searchView.clearListeners()
        super.onDestroyView()
    }
}
