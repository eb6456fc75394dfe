/*
 * Recomputes bulk-edit flags after a selection change, then refreshes every adapter row with the
 * "checkAllSelected" payload.
 */
package subscribe

import com.meta.box.data.model.MyGameItem

class CheckAllSelectedAction(private val fragment: MyGameFragment2) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // With no page state the list is empty, so hasSelected is false while all() is true for an
        // empty list.
        val items = fragment.myGameViewModel.pageState.value?.allList ?: arrayListOf()
        val hasSelected = items.any { it.selected }
        fragment.manageViewModel.deleteLiveData.value = hasSelected
        fragment.manageViewModel.exitEditLiveData.value = items.all { it.selected }
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount, "checkAllSelected")
    }
}
