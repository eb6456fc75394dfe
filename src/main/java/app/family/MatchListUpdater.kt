/*
 * Applies a paged match-list result to the owning fragment, choosing what to do from the load type
 * carried in the state. For each handled type it submits the list to the fragment's pager adapter,
 * tied to the view lifecycle, and reports visibility flags through showState. Failures and empty
 * refreshes that carry a message also raise a toast chosen by network availability. Load types not
 * listed are ignored.
 */
package app.family

import com.meta.box.data.model.editor.family.BrataVelMessage
import app.result.RecommendState
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.LoadType
import timber.log.Timber

class MatchListUpdater(val owner: MyFamilyMatchFragment) : (Pair<RecommendState, List<*>?>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, List<*>?>) {
        val (status, list) = pair
        // A null list counts as empty, so a null result on refresh behaves the same as an empty
        // one.
        val empty = list.isNullOrEmpty()
        val ttType = status.status
        val size = list?.size
        val logger = Timber.Forest
        // Logs the load type and list size; the size prints as null when the list itself is null.
        logger.d("checkcheck_child updateMatchList status.status:" + ttType + " list:" + size)
        when (status.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                val pagerAdapter = owner.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.submitWithLifecycle(
                        owner.viewLifecycleOwner.lifecycle,
                        list as List<BrataVelMessage>?,
                        true
                    )
                }
                // After a refresh the pager jumps back to the first page without a smooth scroll.
                owner.binding.viewPager.setCurrentItem(0, false)
                // An empty refresh that carries a message is handled like a failure: it toasts the
                // message, or the network-unavailable text when offline, then returns before the
                // ordinary showState call below.
                if (empty && (!status.message.isNullOrEmpty())) {
                    val appContext = AppContext.application
                    if (AppContext.isNetworkAvailable()) {
                        ToastUtil2.showToastIfNotEmpty(status.message)
                    } else {
                        ToastUtil2.showToastRes(R.string.net_unavailable)
                    }
                    owner.showState(false, true, true)
                    return
                }
                // For a non-empty refresh the second flag is true; for an empty one without a
                // message it is false.
                owner.showState(false, !empty, false)
            }
            // LoadMore and End differ only in the callback that runs once the adapter has
            // committed the list.
            LoadType.LoadMore -> {
                val pagerAdapter = owner.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.submitWithLifecycle(
                        owner.viewLifecycleOwner.lifecycle,
                        list as List<BrataVelMessage>?,
                        onCommitted = ScrollToCurrentPageAction(owner)
                    )
                }
                owner.showState(false, true, false)
            }
            LoadType.End -> {
                val pagerAdapter = owner.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.submitWithLifecycle(
                        owner.viewLifecycleOwner.lifecycle,
                        list as List<BrataVelMessage>?,
                        onCommitted = ScrollToCurrentPageTask(owner)
                    )
                }
                owner.showState(false, true, false)
            }
            LoadType.Fail -> {
                val appContext = AppContext.application
                if (AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastIfNotEmpty(status.message)
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                }
                // Fail always passes the same flags as the empty-refresh case above, whatever the
                // list holds.
                owner.showState(false, true, true)
            }
            // Update sets state before submitting, and passes the emptiness flag where Refresh
            // passes true.
            LoadType.Update -> {
                val message = status.message
                owner.showState(false, !empty, false)
                val pagerAdapter = owner.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.submitWithLifecycle(
                        owner.viewLifecycleOwner.lifecycle,
                        list as List<BrataVelMessage>?,
                        empty
                    )
                }
            }
            else -> {}
        }
    }
}
