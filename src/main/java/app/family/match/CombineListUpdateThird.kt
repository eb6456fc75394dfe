/*
 * Submits a last page with the false flag, then calls loadMoreEnd(true) to close paging. A null
 * list is submitted as empty.
 */
package app.family.match

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.CoroutineScope

class CombineListUpdateThird(
    private val fragment: FamilySyriTorFragment,
    private val list: MutableList<MultiItemEntity>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = list ?: mutableListOf()
        fragment.adapter.submitData(data, false)
        fragment.adapter.loadMoreModule.loadMoreEnd(true)
    }
}
