/*
 * Provides the shared search screen: a search bar over a container that swaps between history,
 * related-word and result child fragments, with subclasses supplying the hint, the child fragments
 * and the search hooks. The screen state lives in SearchViewModel's tab index; typing moves it to
 * 2 and triggers debounced related-word requests, while back presses and clearing the query return
 * to the history page or close the activity. Child fragments reach the same view model through
 * this fragment's ViewModelStore, and showHistoryPage is the one place that rearranges the child
 * fragments.
 */
package app.search

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.view.postDelayed
import app.mygame.TabObserverDispatcher
import app.ui.base.BaseFragment
import app.viewbinding.SearchBarBinding2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.ui.search.SearchHistoryFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showKeyboard
import gametag.LiveDataObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseSearchFragment: BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) { SearchBarBinding2.bind(layoutInflater.inflate(R.layout.fragment_search, null, false)) }

    /**
     * Time in ms of the latest text change; each delayed check in onTextChanged compares the clock
     * against it to debounce related-word requests.
     */
    var lastEditTime = 0L

    // Time of the last search, so a repeated search within one second is ignored.
    var lastSearchTime = 0L

    /**
     * Scoped to this fragment, so child fragments that share it must read this fragment's
     * ViewModelStore, as SearchRelateFragment does.
     */
    val viewModel by viewModel<SearchViewModel>(
        ownerProducer = { this },
        qualifier = null,
        parameters = null,
    )


    /**
     * Runs before any view exists, so subclass isHistoryEnabled implementations cannot touch
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 把是否启用历史搜索同步给 ViewModel
        viewModel.hasMore = isHistoryEnabled()
    }

    /**
     * Listeners are cleared before super so no callback fires after the view goes away; final
     * keeps subclasses from skipping this step.
     */
    final override fun onDestroyView() {
        binding.searchView.clearListeners()
        super.onDestroyView()
    }

    override fun initView() {
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val tabIndex = viewModel.tabIndexView.value
                if (tabIndex == 1) {
                    onSearchReset()
                    requireActivity().finish()
                }
                else {
                    // hasMore holds isHistoryEnabled(), so with history enabled back returns to
                    // the history page instead of closing the activity.
                    if (viewModel.hasMore)
                        showHistoryPage(this@BaseSearchFragment)
                    else
                        requireActivity().finish()
                }
            }
        })
        val hint = getSearchHint()
        // With an empty hint the layout's own hint stays in place.
        if (hint.isNotEmpty()) {
            binding.searchView.editQueryView.hint = hint
        }
        binding.imgBack.setClickListener {
            requireActivity().finish()
        }
        binding.searchView.setAllListeners(
            // 未输入关键词时用提示词搜索
            onSearch = SearchKeywordHandler(this, hint),
            onClear = {
                showHistoryPage(this)
            },
            onTextChanged = { keyword ->
                val tabIndex = viewModel.tabIndexView.value
                if (tabIndex != 2) {
                    // The tab switches on every keystroke, before the debounce delay.
                    viewModel.setTabIndex(2)
                }

                lastEditTime = System.currentTimeMillis()
                binding.root.postDelayed(100) {
                    // Every edit moves lastEditTime forward, so only the check scheduled by the
                    // latest edit sees the full 100 ms gap; isAdded stops the request after the
                    // fragment is detached.
                    val deltaTime = System.currentTimeMillis() - lastEditTime
                    // Example: edits at 0 ms and 60 ms; the first check runs at 100 ms and sees a
                    // 40 ms gap, so it is skipped; the second runs at 160 ms and sees 100 ms, so
                    // it requests words.
                    if (deltaTime >= 100 && isAdded) {
                        // An empty keyword still requests related words but does not force tab 2
                        // back.
                        if (keyword.isNotEmpty() && viewModel.tabIndexView.value != 2) {
                            viewModel.setTabIndex(2)
                        }
                        viewModel.requestRelatedWords(keyword)
                    }
                }
            },
        )

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.tabIndexView.observe(viewLifecycleOwner, TabObserverDispatcher(6, PageTypeObserver(this)))
        viewModel.pendingScrollView.observe(viewLifecycleOwner, TabObserverDispatcher(4, PendingScrollObserver(this)))
        viewModel.relatedWordResultsView.observe(viewLifecycleOwner, LiveDataObserver(8) { list ->
            // 有搜索词且有联想结果时切到 2 号页
            if (viewModel.firstLoad) {
                val query = viewModel.lastQuery
                // A null or empty result leaves the tab as it is.
                if (!query.isNullOrEmpty() && !(list as List<*>?).isNullOrEmpty()) {
                    if (viewModel.tabIndexView.value != 2) {
                        viewModel.setTabIndex(2)
                    }
                }
            }
        })

        // Launched in the view's scope, so destroying the view during the 100 ms delay cancels the
        // coroutine before showKeyboard runs.
        viewLifecycleOwner.lifecycleScope.launch {
            // 当前不在 3 号页时延迟弹出键盘
            if (viewModel.tabIndexView.value != 3) {
                delay(100)
                binding.searchView.editQueryView.showKeyboard()
            }
        }
    }

    /**
     * Called from a back press on tab 1, just before the activity finishes.
     */
    abstract fun onSearchReset()

    abstract fun getSearchHint() : String

    abstract fun getInitialQuery(): String?

    abstract fun isHistoryEnabled(): Boolean

    /**
     * Called only when no fragment tagged "history" exists yet.
     */
    abstract fun createHistoryFragment(): SearchHistoryFragment

    abstract fun search(keyword: String, isManual: Boolean)

    abstract fun createResultFragment(): Fragment?

    abstract fun createRelateFragment(): Fragment

    abstract fun onHistoryCleared()

    companion object {

        // Clears the query text and currentWord, then in one transaction removes the related-word
        // fragment, hides the result fragment and shows or creates the history fragment;
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // the change being lost if that state is restored.
        fun showHistoryPage(fragment: BaseSearchFragment) {
            fragment.binding.searchView.clearText()
            fragment.viewModel.currentWord = ""
            with(fragment.childFragmentManager) {
                beginTransaction().apply {
                    val history = findFragmentByTag("history")
                    findFragmentByTag("relate")?.let {
                        remove(it)
                    }
                    findFragmentByTag("result")?.let {
                        hide(it)
                    }
                    // 不为空，就重复 replace 会重新创建一个实例
                    if (history == null) {
                        // replace clears every fragment already in fragment_container before
                        // adding the new history fragment.
                        replace(R.id.fragment_container, fragment.createHistoryFragment(), "history")
                    }
                    else {
                        show(history)
                    }
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
