/*
 * Suspends while collecting the view model's real-name flow, posting each emitted value to
 * authResultLiveData.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo

suspend fun startRealName(
    viewModel: RealNameViewModel,
    realName: String?,
    idNumber: String?,
    source: String?
) {
    // The flow takes idNumber first and realName last, unlike this function's parameter order.
    viewModel.realNameFlow(idNumber, source, realName).collect { value ->
        @Suppress("UNCHECKED_CAST")
        viewModel.authResultLiveData.postValue(value as DataResult<RealNameAutoInfo>)
    }
}
