/*
 * Wraps the given password in LePwdCodeUseInfo, sends it to the privilege repository's
 * lePasswordUse, and emits the single wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.lecode.LePwdCodeUseInfo
import kotlinx.coroutines.flow.FlowCollector

class LePasswordUseFlow(
    private val repository: UserPrivilegeRepository,
    private val password: String
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.lePasswordUse(LePwdCodeUseInfo(password)) })
    }
}
