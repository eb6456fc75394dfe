/*
 * Logs the data of each emitted upload result. A value that is not a DataResult throws at the
 * cast.
 */
package realname

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class UploadUserBlockCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as DataResult<*>
        Logger2.instance.log("RealNameUserResearch uploadUserBlock result:" + result.data)
    }

    companion object {
        val instance = UploadUserBlockCollector<Any?>()
    }
}
