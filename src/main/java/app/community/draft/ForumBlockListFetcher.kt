/*
 * Loads the block list for a forum and reports which block matches a preset blockId. Each emission
 * marks the match as checked and posts (index, list) to blockListLiveData, or (-1, list) when
 * nothing matches. BlockTipsObserver then applies that pair to the picker.
 */
package app.community.draft

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.Block
import com.meta.box.ui.community.post.PublishPostViewModel
import kotlinx.coroutines.flow.FlowCollector

class ForumBlockListFetcher(
    private val viewModel: PublishPostViewModel,
    private val forumId: String,
    private val blockId: String,
) {

    suspend fun fetch() {
        viewModel.metaRepository.getBlockList(forumId, true)
            .collect(ForumBlockListCollector(viewModel, blockId))
    }

    class ForumBlockListCollector(
        private val viewModel: PublishPostViewModel,
        private val blockId: String,
    ) : FlowCollector<DataResult<List<Block>?>> {
        override suspend fun emit(value: DataResult<List<Block>?>) {
            val list: List<Block>? = value.data
            //设置选中版块
            val id = list?.find { block -> block.blockId.toString() == blockId }
            if (id != null) {
                val index = list.indexOf(id)
                // This mutates the block object in the received list, which is then passed on
                // as-is.
                list[index].isCheck = true

                viewModel.blockListLiveData.value = Pair(index, list)
            } else {
                // A null list also lands here, as (-1, null), which hides the picker.
                viewModel.blockListLiveData.value = Pair(-1, list)
            }
        }
    }
}
