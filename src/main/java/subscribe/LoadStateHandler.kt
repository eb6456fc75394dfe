package subscribe

import android.view.View
import app.result.PagedList
import com.meta.box.data.model.MyGameItem
import app.util6.ToastUtil2

class LoadStateHandler(val fragment: MyGameFragment2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as PagedList<MyGameItem>
        // Only on tab 2 is edit mode kept in step with the data: on when the list has items, off
        // when it is empty or null.
        if (fragment.manageViewModel.selectedCount == 2) {
            fragment.manageViewModel.setEditMode(!state.allList.isNullOrEmpty())
        }
        fragment.binding.refreshLayout.finishRefresh()
        val pageList = state.appendList
        // branches on the ordinal of the load type, then on the ordinal of the load status
        when (state.type.ordinal) {
            0 -> {
                // Type 0 touches the adapter only when the state carries page data.
                if (state.appendList.isNotEmpty()) {
                    fragment.adapter.addData(0, pageList)
                }
            }
            1 -> {
                if (fragment.adapter.loadMoreModule.isLoading) {
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }
                when (state.status.ordinal) {
                    1 -> {
                        fragment.binding.ivEmpty.visibility = View.GONE
                        fragment.binding.tvEmpty.visibility = View.GONE
                        // Status 1 requires allList to be non-null. The copy keeps the adapter
                        // from sharing the state's list.
                        fragment.adapter.setNewInstance(ArrayList(state.allList!!))
                    }
                    2 -> {
                        fragment.adapter.data.isEmpty()
                        ToastUtil2.showToastIfNotEmpty(state.errorMessage)
                    }
                    3 -> {
                        // Status 3 shows the empty placeholder but leaves the adapter's current
                        // items in place.
                        fragment.binding.ivEmpty.visibility = View.VISIBLE
                        fragment.binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                when (state.status.ordinal) {
                    1 -> {
                        fragment.adapter.addData(pageList)
                        fragment.adapter.loadMoreModule.loadMoreComplete()
                    }
                    2 -> fragment.adapter.loadMoreModule.loadMoreFail()
                    3 -> fragment.adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
    }
}
