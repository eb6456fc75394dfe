/*
 * Collects the response to sending third-platform auth info: each emitted result is tracked as an
 * analytics event, and on success the real-name detail is fetched and published to the delegate's
 * realNameAuthResult only if that request succeeds with non-null data.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class AuthInfoCollector<T>(val type: Int,val delegate: ThirdPlatformAuthDelegate) : FlowCollector<DataResult<T>> {

    override suspend fun emit(value: DataResult<T>) {
        // result is 0 for success and 1 otherwise; a failure with no message is reported with its
        // code instead.
        EventTracker.trackWithPairs(EventCatalog.EVENT_THIRD_PLATFORM_AUTH_INFO,"type" to type,

            "result" to if (value.isSuccess) 0 else 1,

            "reason" to (if(value.isSuccess) "SUCCESS" else value.message ?: "未知错误: ${value.code}"))
        if (!value.isSuccess) {

            Logger2.i("授权失败了")
            return
        }
       val result = delegate.repository.realNameDetail()
        if (!result.isSuccess || result.data == null) {
            return
        }

        delegate.realNameAuthResult.value = result

    }
}
