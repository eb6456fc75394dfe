/*
 * Runs a search screen whose one child container switches among three child fragments, driven by
 * an integer tab in the shared view model: 1 shows the empty page, 2 the related-word page and 3
 * the result list. The search-view callbacks write the keyword and the tab into the view model,
 * and the tab observer performs the fragment transactions. A second observer moves to tab 2 when
 * results arrive, but only while hasNextPage is true.
 */
package app.parental

import android.text.TextUtils
import com.meta.box.R
import app.viewbinding.SearchContainerBinding as FragmentGameCategorySearchListBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.meta.box.util.extension.hideKeyboard
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameCategorySearchFragment : BaseFragment() {
    override val binding: FragmentGameCategorySearchListBinding by FragmentViewBindingProperty(this) {
        FragmentGameCategorySearchListBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_game_category_search_list,
                null,
                false
            )
        )
    }
    val viewModel: GameManagerSearchViewModel by viewModel()
    override fun getPageName(): String = GameCategorySearchFragment::class.java.name
    /**
     * Time of the last accepted search. A submit is handled only when its gap from this time is
     * outside 0..1000 ms: with the last at 5000 and now 5600 the gap is 600, so it is dropped; at
     * 6200 the gap is 1200, so it proceeds. Starting at 0 lets the first submit through.
     */
    private var lastSearchTime: Long = 0

    override fun initView() {
        binding.searchView.setAllListeners(
            onSearch = { query, isManual ->
                EventTracker.trackEvent(EventCatalog.SEARCH_SUBMIT)
                val currentTime = System.currentTimeMillis()
                // 1秒内的重复搜索不处理
                if (currentTime - lastSearchTime !in 0L..1000L) {
                    // This is reset even when the query turns out empty, so an empty submit also
                    // blocks submits for the next second.
                    lastSearchTime = System.currentTimeMillis()
                    viewModel.previousKeyword = query
                    if (TextUtils.isEmpty(viewModel.previousKeyword)) {
                        ToastUtil2.showToastRes(R.string.must_input_keyword)
                    } else {
                        binding.searchView.hideKeyboard()
                        // Tab 3 makes the tab observer clear old results and show the result
                        // fragment; the list is then loaded with init set.
                        this.viewModel.setSelectedTab(3)
                        this.viewModel.loadGameList(init = true)
                    }
                }
            },
            onClear = {
                this.viewModel.setSelectedTab(1)
            },
            onTextChanged = { query ->
                if (query.isEmpty()) {
                    // Emptied text drops the results and returns to tab 1, whose observer also
                    // clears previousKeyword.
                    this.viewModel.clearResults()
                    this.viewModel.setSelectedTab(1)
                } else {
                    this.viewModel.searchRelatedWords(query)
                }
            },
            onBack = {
                this.viewModel.hasNextPage = true
            }
        )
        // Each tab value rebuilds the child container in one transaction, committed with state
        // loss allowed.
        this.viewModel.selectedTabData.observe(this.viewLifecycleOwner) { tab ->
            if (tab == 1) {
                this.binding.searchView.clearText()
                this.viewModel.previousKeyword = ""
                val transaction = this.childFragmentManager.beginTransaction()
                val fragment =
                    this.childFragmentManager.findFragmentByTag("empty")
                // show returns the transaction itself, so a new empty fragment replaces the
                // container only when none tagged "empty" exists; otherwise the existing one is
                // shown.
                if (fragment == null || transaction.show(fragment) == null) {
                    transaction.replace(
                        R.id.fragment_container,
                        GameCategorySearchEmptyFragment(),
                        "empty"
                    )
                }
                transaction.commitAllowingStateLoss()
            } else if (tab == 2) {
                val transaction = this.childFragmentManager.beginTransaction()
                val fragment =
                    this.childFragmentManager.findFragmentByTag("relate")
                if (fragment == null || transaction.show(fragment) == null) {
                    transaction.replace(
                        R.id.fragment_container,
                        GameCategorySearchFragment2(),
                        "relate"
                    )
                }
                transaction.commitAllowingStateLoss()
            } else if (tab == 3) {
                this.viewModel.clearResults()
                // Cleared so the results observer below does not switch back to tab 2 while
                // results are showing; the back callback sets it to true again.
                this.viewModel.hasNextPage = false
                if (this.viewModel.selectedTabData.value != 1) {
                    this.binding.searchView.setTextInternal(this.viewModel.previousKeyword, true)
                }
                this.binding.searchView.hideKeyboard()
                val transaction = this.childFragmentManager.beginTransaction()
                val searchRelatedFragment =
                    this.childFragmentManager.findFragmentByTag("relate")
                if (searchRelatedFragment != null) {
                    // The related fragment is removed but the empty one is only hidden, so tab 1
                    // can find it by tag again; if no result fragment exists yet, the replace
                    // below removes every fragment in the container.
                    transaction.remove(searchRelatedFragment)
                }
                val searchRelatedEmptyFragment =
                    this.childFragmentManager.findFragmentByTag("empty")
                if (searchRelatedEmptyFragment != null) {
                    transaction.hide(searchRelatedEmptyFragment)
                }
                val fragment =
                    this.childFragmentManager.findFragmentByTag("result")
                if (fragment == null || transaction.show(fragment) == null) {
                    transaction.replace(
                        R.id.fragment_container,
                        GameCategorySearchResultListFragment(),
                        "result"
                    )
                }
                transaction.commitAllowingStateLoss()
            }
        }
        // This moves to tab 2 only when hasNextPage is true, currentKeyword is non-empty, the list
        // is non-empty and tab 2 is not already selected.
        this.viewModel.searchResultsData.observe(this.viewLifecycleOwner) {
            if (this.viewModel.hasNextPage) {
                val keyword = this.viewModel.currentKeyword
                if (keyword != null && keyword.isNotEmpty() && !it.isNullOrEmpty()) {
                    if (this.viewModel.selectedTabData.value != 2) {
                        this.viewModel.setSelectedTab(2)
                    }
                }
            }
        }
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        // Listeners are detached before super, so the search view stops calling into this fragment
        // once its view is gone.
        binding.searchView.clearListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //当前在搜索结果页
        if (viewModel.selectedTabData.value == 3) {
            // Tab 3 reloads the result list and tab 2 queries the related words again; tab 1
            // reloads nothing.
            viewModel.loadGameList(true)
        } else if (viewModel.selectedTabData.value == 2) {
            viewModel.searchRelatedWords(viewModel.currentKeyword)
        }
    }
}
