/*
 * Shows the search history labels, hot search words and hot tags for one search type, with view
 * state held in a SearchViewModel shared with the parent fragment. initView wires click listeners
 * that report taps to the view model, observes historyWordsView and hotTagDataView, and only then
 * asks the view model to load both for args.searchType, so the observers are in place before
 * loading starts. Sections that do not apply to the search type are hidden up front, and the
 * observers show sections as data arrives.
 */
package com.meta.box.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.SearchHistoryBinding as FragmentSearchHistoryBinding
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimated
import app.search.HotWordAdapter
import app.search.SearchViewModel
import app.search.SearchHistoryFragmentArgs
import app.viewbinding.property.FragmentViewBindingProperty

class SearchHistoryFragment : BaseFragment() {

    companion object {
        /**
         * Stores the search type under the "searchType" key, which args reads back through
         * navArgs.
         */
        fun newInstance(searchType: String) = SearchHistoryFragment().apply {
            arguments = Bundle().apply { putString("searchType", searchType) }
        }
    }

    override val binding by FragmentViewBindingProperty(this) {
        FragmentSearchHistoryBinding.inflate(layoutInflater)
    }
    val hotSearchAdapter by lazy { HotWordAdapter() }
    /**
     * Scoped to the parent fragment, so this page shares search state with it; a parent fragment
     * must exist or requireParentFragment throws.
     */
    val viewModel by viewModels<SearchViewModel>(ownerProducer = { requireParentFragment() })

    val args by navArgs<SearchHistoryFragmentArgs>()

    /**
     * Only the "normal" type keeps the history section; any other type hides it in initView.
     */
    private val isNormalHistory by lazy {
        args.searchType == "normal"
    }

    private val isNormalHotTag by lazy {
        args.searchType == "normal"
    }

    private val hotSearchTitle by lazy {
        if (args.searchType == "ugc") {
            R.string.hot_search
        } else {
            R.string.hot_search
        }.let { getString(it) }
    }

    override fun getPageName(): String {
        return if (args.searchType == "ugc") {
            "ugc_search_history"
        } else {
            "SearchHistoryFragment"
        }
    }

    override fun isExcludedFromObservers(): Boolean = true

    override fun needsStatusBarUpdate(): Boolean = false

    override fun initView() {
        binding.hotSearchWordHint.text = hotSearchTitle
        binding.hotSearchList.run {
            // Two vertical columns with both scroll directions turned off, so the list itself
            // never scrolls.
            layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
            adapter = hotSearchAdapter
            // Registering tv_word is what makes taps on it reach the child click listener below.
            hotSearchAdapter.addChildClickViewIds(R.id.tv_word)
            hotSearchAdapter.setOnItemChildClickListener { _, view, position ->
                hotSearchAdapter.getItemOrNull(position)?.also { item ->
                    if (view.id == R.id.btn_search || view.id == R.id.tv_word) {
                        // The first argument is 2 for hot words, 3 for hot tags and 4 for history,
                        // and the position is sent 1-based, so a tap on the third item sends 3.
                        viewModel.trackSearchClick(2, position + 1, item.keyword)
                    }
                }
            }
        }
        if (!isNormalHotTag) {
            goneViews(binding.tvHotTagHint, binding.hotTag)
        } else {
            binding.hotTag.setOnLabelClickListener { label, _, pos ->
                viewModel.trackSearchClick(3, pos + 1, label.text.toString())
            }
        }
        if (!isNormalHistory) {
            goneViews(binding.history, binding.rlHistoryHint)
        } else {
            binding.clearButton.setOnClickListener {
                viewModel.clearHistory(args.searchType)
            }
            binding.history.setOnLabelClickListener { label, _, pos ->
                viewModel.trackSearchClick(4, pos + 1, label.text.toString())
            }
        }
        // A null or empty list hides the history section. Only a non-empty list makes the
        // history section visible.
        viewModel.historyWordsView.observe(viewLifecycleOwner) { words ->
            binding.history.setLabels(words)
            if (!words.isNullOrEmpty()) {
                visibleViews(binding.history, binding.rlHistoryHint)
            } else {
                goneViews(binding.history, binding.rlHistoryHint)
            }
        }
        // Hot words and hot tags are only made visible here; null or empty data leaves their
        // visibility as it was.
        viewModel.hotTagDataView.observe(viewLifecycleOwner) { data ->
            hotSearchAdapter.setList(data?.hotSearch)
            if (!data?.hotSearch.isNullOrEmpty()) {
                visibleViews(binding.hotSearchWordHint, binding.hotSearchList)
            }
            // A null payload becomes an empty list, so setLabels still receives a list.
            val tags = data?.hotTags.orEmpty()
            binding.hotTag.setLabels(tags.map { it.keyword })
            if (tags.isNotEmpty()) {
                visibleViews(binding.tvHotTagHint, binding.hotTag)
            }
        }
        // Loading is started only after both observers are attached.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.loadHistoryWords(args.searchType)
        viewModel.loadHotTagData(args.searchType)
    }

    private fun visibleViews(vararg views: View) {
        for (view in views) {
            view.setVisibilityAnimated()
        }
    }

    private fun goneViews(vararg views: View) {
        for (view in views) {
            view.gone(true)
        }
    }

    override fun loadFirstData() {}

    /**
     * Drops the RecyclerView's reference to the adapter, which is a lazy field and lives as long
     * as the fragment rather than the view.
     */
    override fun onDestroyView() {
        binding.hotSearchList.adapter = null
        super.onDestroyView()
    }
}
