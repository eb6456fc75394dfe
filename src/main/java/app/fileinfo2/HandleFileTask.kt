/*
 * Finds the configured classification matching the item's type and asks it to show the item's
 * files as File objects; nothing happens when no classification matches.
 */
package app.fileinfo2

import com.meta.file.core.ui.AppFileInfoActivity
import java.io.File

/**
 * 展示详情
 */
class HandleFileTask(
    private val viewModel: AppFileInfoViewModel,
    private val item: FileClassifyItem,
    private val activity: AppFileInfoActivity
) {

    fun run() {
        viewModel.run {
            val classifier = repository.config.classifies.find { classify ->
                classify.type == item.type
            }
            classifier?.showDetails(activity, item.list.map { File(it.path) })
        }
    }

}
