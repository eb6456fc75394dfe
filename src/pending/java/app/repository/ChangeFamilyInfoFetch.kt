/*
 * Sends the change-family request through the repository's API and emits the DataResult from
 * DataSource2 into the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeFamilyInfoFetch(
    private val ralviLiaRepository: RalviLiaRepository,
    private val request: ChangeFamilyRequest,
    private val collector: FlowCollector<DataResult<ChangeFamily>?>,
) {
    suspend fun fetch() {
        // The request goes to changeMyFamilyInfo as-is, with no checks here.
        collector.emit(DataSource2.instance.getDataResult<ChangeFamily> {
            ralviLiaRepository.metaApi.changeMyFamilyInfo(request)
        })
    }
}
