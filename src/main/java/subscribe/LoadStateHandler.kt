package subscribe

import android.view.View
import app.result.ListStatus
import app.result.ListType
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
        // Branches on the load type, then on the load status, as MyGamePageFragment.notifyAdapter does.
        when (state.type) {
            ListType.LOAD_PRE -> {
                // LOAD_PRE touches the adapter only when the state carries page data.
                if (state.appendList.isNotEmpty()) {
                    fragment.adapter.addData(0, pageList)
                }
            }
            ListType.REFRESH -> {
                if (fragment.adapter.loadMoreModule.isLoading) {
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }
                when (state.status) {
                    ListStatus.SUCCEED -> {
                        fragment.binding.ivEmpty.visibility = View.GONE
                        fragment.binding.tvEmpty.visibility = View.GONE
                        // SUCCEED requires allList to be non-null. The copy keeps the adapter
                        // from sharing the state's list.
                        fragment.adapter.setNewInstance(ArrayList(state.allList!!))
                    }
                    ListStatus.FAILED -> {
                        fragment.adapter.data.isEmpty()
                        ToastUtil2.showToastIfNotEmpty(state.errorMessage)
                    }
                    ListStatus.EMPTY -> {
                        // EMPTY shows the empty placeholder but leaves the adapter's current items in
                        // place.
                        fragment.binding.ivEmpty.visibility = View.VISIBLE
                        fragment.binding.tvEmpty.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
            ListType.LOAD_MORE -> {
                when (state.status) {
                    ListStatus.SUCCEED -> {
                        fragment.adapter.addData(pageList)
                        fragment.adapter.loadMoreModule.loadMoreComplete()
                    }
                    ListStatus.FAILED -> fragment.adapter.loadMoreModule.loadMoreFail()
                    ListStatus.EMPTY -> fragment.adapter.loadMoreModule.loadMoreEnd(false)
                    else -> Unit
                }
            }
        }
    }
}
