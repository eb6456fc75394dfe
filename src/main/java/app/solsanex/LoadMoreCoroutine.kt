/*
 * Loads more recommended users by collecting the repository's getNpcList flow. Each emitted result
 * goes to handleMatchUsers with false and a new empty list.
 */
package app.solsanex

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCoroutine(
    private val viewModel: ShareViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository.getNpcList().collect(
            Collector(viewModel)
        )
    }

    class Collector(private val viewModel: ShareViewModel) :
        FlowCollector<DataResult<ArrayList<FamilyMatchUser>>> {
        override suspend fun emit(it: DataResult<ArrayList<FamilyMatchUser>>) {
            // A fresh list per emission means nothing from getNpcListFlow is placed before the
            // loaded users, unlike in RefreshCoroutine.
            val list = arrayListOf<SolsaNexShowInfo>()
            viewModel.handleMatchUsers(false, it, list)
        }
    }
}
