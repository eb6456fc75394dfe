/*
 * Submits a list, shows the no-data text when it is null or empty, and ends load-more once the
 * view model reports endReached.
 */
package app.family.match

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meta.box.R
import kotlinx.coroutines.CoroutineScope

class CombineListUpdateFourth(
    private val fragment: FamilySyriTorFragment,
    private val list: MutableList<MultiItemEntity>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isEmpty = list == null || list!!.isEmpty()
        // The empty flag is also the adapter's second argument, so it is true only for a null or
        // empty list.
        fragment.adapter.submitData(list ?: mutableListOf(), isEmpty)
        if (isEmpty) {
            fragment.binding.loading.showMessage(
                fragment.getString(R.string.no_data)
            )
        }
        if (!fragment.viewModel.endReached) return
        fragment.adapter.loadMoreModule.loadMoreEnd(true)
    }
}
