/*
 * Requests the user's group photo list with a parameter map from the caller and emits the response
 * once into a flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 我的圈子相册列表
 */
internal class GroupPhotoListCoroutine(private val repository: RalviLiaRepository, private val params: Map<String, Any>) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            // The params map is forwarded as it is, with no defaults or checks added here.
            repository.metaApi.getMyGroupPhotoList(params)
        })

}
