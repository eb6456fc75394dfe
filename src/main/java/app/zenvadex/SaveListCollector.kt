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
		val result: DataResult<EditorZenvaDexResult> = value
		if (result.isSuccess) {
			val data = result.data
			val list = data?.list
			val null_last_item = list?.lastOrNull()
			// The last item's id becomes the next cursor, and an empty list resets it to null.
			// Failures leave the cursor as it was.
			viewModel.lastSaveId = if ((data != null && list != null) && null_last_item != null) null_last_item.id else null
		}
		val data2 = viewModel.saveListLiveData
		val value2 = viewModel.saveListLiveData.value
		val list_data = value2?.second
		val data3 = result.data
		val list2 = data3?.list
		// A null payload counts as not at the end.
		val undistributedPart = if (data3 != null) data3.end else false
		data2.value = list_data.buildPagingState(list2, !replaceList, result, undistributedPart)
	}
}
