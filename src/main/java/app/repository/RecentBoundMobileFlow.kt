/*
 * The extension invoke emits exactly one value into the collecting flow: the recent bound mobile
 * result, wrapped by DataSource2.getDataResult.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RecentBoundMobileFlow(
    private val repository: PayRepository
) {

    suspend operator fun FlowCollector<Any?>.invoke() {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getRecentBoundMobile()
        }
        emit(result)
    }
}
