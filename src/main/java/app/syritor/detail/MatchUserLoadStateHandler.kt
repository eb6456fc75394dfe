/*
 * Reacts to each (RecommendState, list) pair for the match-user detail screen. It keeps only the
 * FamilyMatchUser elements, then submits them to the adapter or shows a toast, depending on the
 * load status. Refresh forces a submit and then scrolls to the chosen user. End updates the
 * page-status label after commit. LoadMore and Update submit without a commit callback, and Fail
 * only shows a toast.
 */
package app.syritor.detail

import app.result.RecommendState
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment

class MatchUserLoadStateHandler(
    private val fragment: MatchUserDetailFragment
) : Function1<Pair<RecommendState, List<*>?>?, Unit> {

    override fun invoke(pair: Pair<RecommendState, List<*>?>?) {
        // LiveData may hold null; a null value throws here.
        pair!!
        val viewModel = fragment.viewModel
        val second = pair.second
        val list = if (second != null) {
            val destination = ArrayList<FamilyMatchUser>()
            // Other element types are dropped, e.g. [userA, null, userB] becomes [userA, userB].
            for (element in second) {
                if (element is FamilyMatchUser) destination.add(element)
            }
            destination.toMutableList()
        } else null

        val loadState = pair.first
        // A null list and an empty list both count as empty; this flag gates the refresh toast and
        // sets forceSubmit for Update.
        val isListEmpty = list == null || list.isEmpty()

        when (loadState.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = list,
                    onCommitted = MatchUserPageScroller(fragment),
                    forceSubmit = true
                )
                // A refresh with no rows and a message shows that message when the network is
                // available, or net_unavailable when it is not.
                if (isListEmpty && !loadState.message.isNullOrEmpty()) {
                    val appContext = AppContext.application
                    if (AppContext.isNetworkAvailable()) {
                        ToastUtil2.showToastIfNotEmpty(loadState.message)
                    } else {
                        ToastUtil2.showToastRes(R.string.net_unavailable)
                    }
                }
            }
            LoadType.LoadMore -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = list
                )
            }
            LoadType.End -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = list,
                    onCommitted = MatchUserPageStatusUpdater(fragment)
                )
            }
            LoadType.Fail -> {
                val appContext = AppContext.application
                if (AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastIfNotEmpty(loadState.message)
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                }
            }
            LoadType.Update -> {
                // forceSubmit is true only when the list is null or empty; other updates submit
                // normally.
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = list,
                    forceSubmit = isListEmpty
                )
            }
            else -> {}
        }
    }
}
