/*
 * Collects upload results and hands each one to postChildPhotoResult on the main dispatcher,
 * together with the view model and family info it was built with.
 */
package app.ralvilia

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UploadSaveChildCollector(
    private val viewModel: NewPhotoViewModel,
    private val info: MyFamilyInfo,
) : FlowCollector<DataResult<String>> {
    override suspend fun emit(value: DataResult<String>) {
        // Each emitted value is handled on Main, whatever dispatcher the upstream flow emits from.
        withContext(Dispatchers.Main) { postChildPhotoResult(value, viewModel, info) }
    }
}
