/*
 * Switches the child shown in fragment_container by page type. Type 1 and unknown values show
 * history. Type 2 shows or adds the "relate" fragment. Type 3 resets related-word state, syncs the
 * box, hides the keyboard, removes "relate", hides "history" and shows or adds "result". Each
 * branch commits its own transaction with state loss allowed.
 */
package app.search

import com.meta.box.R
import com.meta.box.util.extension.hideKeyboard
import timber.log.Timber

/**
 * 页面类型回调
 * 根据页面类型切换显示不同的Fragment：
 * 1-历史页、2-联想词页、3-搜索结果页，其他值按历史页处理
 */
class PageTypeObserver(
    private val fragment: BaseSearchFragment
) : (Any?) -> Unit {
    
    override fun invoke(pageType: Any?) {
        when (pageType) {
            1 -> BaseSearchFragment.showHistoryPage(fragment)
            
            2 -> {
                // 显示联想词页面
                val resultFragment = fragment.createResultFragment()
                // When history is disabled or no fragment was created, nothing changes.
                if (fragment.isHistoryEnabled() && resultFragment != null) {
                    val fm = fragment.childFragmentManager
                    val transaction = fm.beginTransaction()
                    val fragmentTag = "relate"
                    val existingFragment = fm.findFragmentByTag(fragmentTag)
                    
                    // An existing "relate" fragment is shown; otherwise the new one replaces the
                    // container content.
                    if (existingFragment == null || transaction.show(existingFragment) == null) {
                        transaction.replace(R.id.fragment_container, resultFragment, fragmentTag)
                    }
                    transaction.commitAllowingStateLoss()
                }
            }
            
            3 -> {
                // 显示搜索结果页面
                fragment.apply {
                    // While hasMore is true, the related-word list is cleared and lastQuery is
                    // reset before results are shown.
                    if (viewModel.hasMore) {
                        viewModel.relatedWordResults.value?.clear()
                        viewModel.lastQuery = null
                    }
                    viewModel.firstLoad = false
                    
                    // The box text is set to the current word unless tabIndexView is 1.
                    if (viewModel.tabIndexView.value != 1) {
                        binding.searchView.setTextInternal(viewModel.currentWord, true)
                    }
                    
                    binding.searchView.hideKeyboard()
                    
                    val fm = childFragmentManager
                    val transaction = fm.beginTransaction()
                    
                    // 移除联想词页面
                    val relateFragmentTag = "relate"
                    // "relate" is removed rather than hidden, so a later type 2 finds no tag and
                    // adds a new one.
                    fm.findFragmentByTag(relateFragmentTag)?.let { existingFragment ->
                        transaction.remove(existingFragment)
                    }
                    
                    // 隐藏history页面
                    val historyFragmentTag = "history"
                    fm.findFragmentByTag(historyFragmentTag)?.let { existingFragment ->
                        transaction.hide(existingFragment)
                    }
                    
                    // 显示结果页面
                    val fragmentTag3 = "result"
                    val existingFragment = fm.findFragmentByTag(fragmentTag3)
                    if (existingFragment == null || transaction.show(existingFragment) == null) {
                        transaction.replace(
                            R.id.fragment_container,
                            fragment.createRelateFragment(),
                            fragmentTag3
                        )
                    }
                    
                    transaction.commitAllowingStateLoss()
                }
            }
            
            else -> {
                // 错误状态，显示历史页面
                Timber.i("tree error pageType: $pageType")
                // Values that are not the Ints 1, 2 or 3 are logged and fall back to history. This
                // includes null and the string "1".
                BaseSearchFragment.showHistoryPage(fragment)
            }
        }
    }
}
