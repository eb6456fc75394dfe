/*
 * Looks up the current item whose type name and description match the given key and name, then
 * publishes it with a copy of its sub-classifications to fileListState. Returns without change
 * when no item matches.
 */
package app.fileinfo2

import app.fileinfo.SubFileClassify
import kotlinx.coroutines.flow.update

/**
 * 加载分类的文件列表
 */
class LoadFileListTask(
    private val viewModel: AppFileInfoViewModel,
    private val groupKey: String,
    private val groupName: String
) {

    fun run() {
        viewModel.run {
            val item = state.value.items.find { item ->
                item.type.name == groupKey && item.type.desc == groupName
            } ?: return
            fileListState.update {
                FileItemDetail(
                    type = item.type,
                    item = item,
                    children = arrayListOf<SubFileClassify>().apply {
                        addAll(item.subClassifies)
                    })
            }
        }
    }
}
