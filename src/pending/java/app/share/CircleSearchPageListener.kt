/*
 * Switches the circle search dialog's content by page type: 1 and unknown types fall back to the
 * dialog's relate-page setup, 2 shows the relate fragment, and 3 resets search state and shows
 * results. Fragments are found by tag and created only when missing.
 */
package app.share

import com.meta.box.R
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import timber.log.Timber

class CircleSearchPageListener(
    val dialog: GameDetailShareCircleSearchDialog,
) :
    (Int?) -> Unit {
    override fun invoke(pageType: Int?) {
        Timber.Forest.run {
            tag("Share-CircleSearch")
            d("pageType -> $pageType ")
        }
        when (pageType) {
            1 -> dialog.configPageWithRelatePage()

            2 -> {
                val childFragmentManager = dialog.childFragmentManager
                val transaction = childFragmentManager.beginTransaction()
                // show returns the transaction, so the elvis branch runs only when no relate
                // fragment exists yet.
                childFragmentManager.findFragmentByTag("relate")?.let { transaction.show(it) }
                    ?: transaction.replace(R.id.fragment_container, CircleSearchRelateFragment(), "relate")
                transaction.commitAllowingStateLoss()
            }

            // 搜索结果
            3 -> {
                val viewModel = dialog.viewModel
                // Clears keywords, last input and the fetched flag so the result page starts from
                // an empty search.
                viewModel.mucKeywords.value?.clear()
                viewModel.mLastInput = null
                dialog.viewModel.mCompositeKeywordsFetched = false
                val mentionFormat = dialog.viewModel.publishMentionFormat.value
                // A null format also passes, since only exactly 1 skips this call.
                if (mentionFormat != 1) {
                    dialog.binding.followView.k(dialog.viewModel.focusOnConfigJsonString, true)
                }
                ax.n_2.r(dialog.binding.followView)
                val childFragmentManager = dialog.childFragmentManager
                val transaction = childFragmentManager.beginTransaction()
                // Removing relate means a later type 2 creates it afresh, while history is only
                // hidden, not destroyed.
                childFragmentManager.findFragmentByTag("relate")?.let { transaction.remove(it) }
                childFragmentManager.findFragmentByTag("history")?.let { transaction.hide(it) }
                childFragmentManager.findFragmentByTag("result")?.let { transaction.show(it) }
                    ?: transaction.replace(R.id.fragment_container, CircleSearchResultFragment(), "result")
                transaction.commitAllowingStateLoss()
            }

            else -> {
                Timber.i("tree error pageType: $pageType")
                dialog.configPageWithRelatePage()
            }
        }
    }
}
