/*
 * Merges each page result of the save list into the view model. On success it moves the paging
 * cursor to the last item's id. It then posts a paging state built from the shown items and the
 * new page.
 */
package app.zenvadex

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.EditorZenvaDexResult
import kotlinx.coroutines.flow.FlowCollector

internal class SaveListCollector(
	private val viewModel: ZenvaDexSpaceViewModel,
	private val replaceList: Boolean
) : FlowCollector<DataResult<EditorZenvaDexResult>> {
	override suspend fun emit(value: DataResult<EditorZenvaDexResult>) {
		if (value.isSuccess) {
			val data = value.data
			val list = data?.list
			val lastItem = list?.lastOrNull()
			// An empty or missing page sets the cursor to null, so the next load starts from the
			// first page.
			viewModel.lastSaveId = if ((data != null && list != null) && lastItem != null) lastItem.id else null
		}
		val saveListLiveData = viewModel.saveListLiveData
		val shownState = viewModel.saveListLiveData.value
		val shownItems = shownState?.second
		val resultData = value.data
		val newItems = resultData?.list
		// With no payload, as on a failure, the list counts as not ended.
		val isEnd = if (resultData != null) resultData.end else false
		// This runs for failures as well, so the posted state always carries the latest result.
		saveListLiveData.value = shownItems.buildPagingState(newItems, !replaceList, value, isEnd)
	}
}
