/*
 * Stores each cloud space info result, success or failure alike, in the view model's disk info
 * LiveData.
 */
package app.zenvadex

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class DiskInfoCollector(
	private val viewModel: ZenvaDexSpaceViewModel
) : FlowCollector<DataResult<*>> {
	override suspend fun emit(value: DataResult<*>) {
		viewModel.diskInfoLazy.value.value = value
	}
}
