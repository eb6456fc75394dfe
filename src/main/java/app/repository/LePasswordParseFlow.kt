package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.lecode.LePwdCodeInfo
import kotlinx.coroutines.flow.FlowCollector

class LePasswordParseFlow(
    private val repository: UserPrivilegeRepository,
    private val password: String
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits a single result carrying the parsed le code (bizCode, token, data) for this password.
        collector.emit(
            DataSource2
                .getDataResult<com.meta.box.data.model.lecode.LePwdCodeResult> {
                    repository.metaApi.lePasswordParse(LePwdCodeInfo(password))
                }
        )
    }
}
