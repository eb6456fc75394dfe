/*
 * Handles each result of deleting a cloud save by posting it as an event. On success it clears the
 * cloud id in the local template's config file, if the template and its path exist. It then drops
 * the deleted save from the shown list.
 */
package app.zenvadex

import app.result.RecommendState
import app.ugc.RewriteJsonFile
import app.ugc.SetCloudIdAction
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorZenvaDex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

internal class DeleteResultCollector(
	private val viewModel: ZenvaDexSpaceViewModel,
	private val save: EditorZenvaDex,
	private val zenvaDexId: Long
) : FlowCollector<DataResult<Boolean>> {
	override suspend fun emit(value: DataResult<Boolean>) {
        val result: DataResult<Boolean> = value
		viewModel.eventLazy.value.postValue(result)
		// A failure is still posted but leaves the local file and the list untouched.
		if (!result.isSuccess) {
			return
		}
		val localTemplate = save.localTemplate
		if (localTemplate != null) {
			val path = localTemplate.path
			if (path != null) {
				val fileCroutine = File(path)
				// The file rewrite runs on the IO dispatcher, so disk work stays off the
				// collecting thread.
				withContext(Dispatchers.IO) { RewriteJsonFile(fileCroutine, SetCloudIdAction(null)).rewriteJsonFile() }
			}
		}
		// If no list has been loaded yet, there is nothing to update and the method ends here.
		val list = viewModel.saveListLiveData.value?.second ?: return
		// Drop the deleted save from the shown list
		if (list.removeAll { it.id == zenvaDexId }) {
			// The list is posted again with status Update only when an item was actually removed.
			viewModel.saveListLiveData.value = Pair(RecommendState(status = LoadType.Update), list)
		}
    }
}
