package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdPlatformParamCollector<T>(val type: Int,val delegate: ThirdPlatformAuthDelegate) : FlowCollector<DataResult<T>> {

    /**
     * The unchecked cast holds because the delegate creates this collector with T as
     * ThirdPlatformAuthParameterResult, the LiveData's own type. The value is written even for a
     * failed result, so observers hear about every response.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: DataResult<T>) {
        EventTracker.trackWithPairs(EventCatalog.EVENT_THIRD_PLATFORM_AUTH_PARAM,"type" to type,

            "result" to if (value.isSuccess) 0 else 1,

            "reason" to (if(value.isSuccess) "SUCCESS" else value.message ?: "未知错误: ${value.code}"))

        (delegate.thirdPlatformAuthParamResult as AppraiseLiveData<T>).value = value.data
    }
}
