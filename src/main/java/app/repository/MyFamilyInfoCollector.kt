/*
 * Fetches the family info, with no arguments, and emits the DataSource2-wrapped result once per
 * collect call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class MyFamilyInfoCollector(private val repository: RalviLiaRepository) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        scope.emit(DataSource2.instance.getDataResult {
            repository.metaApi.getMyFamilyInfo()
        })
    }

}
