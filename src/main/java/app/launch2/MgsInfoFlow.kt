/*
 * Wraps a flow of DataResult values so that each one either reaches the downstream collector as a
 * usable MWLaunchMgsInfo or stops collection with an MgsApiError. collect routes every upstream
 * value through MgsInfoCollector.emit. emit tests the throwable first, then the success flag with
 * data availability, then the result code. No play-state check is made here.
 */
package app.launch2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.mw.MWLaunchMgsInfo
import app.error.errorMessage
import app.error3.MgsApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MgsInfoFlow(
    private val source: Flow<Any?>,
    private val viewModel: TSLaunchViewModel,
) : Flow<MWLaunchMgsInfo> {

    override suspend fun collect(collector: FlowCollector<MWLaunchMgsInfo>) {
        source.collect(MgsInfoCollector(collector, viewModel))
    }

    class MgsInfoCollector(
        private val collector: FlowCollector<MWLaunchMgsInfo>,
        viewModel: TSLaunchViewModel,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The source must emit only DataResult values; any other value fails this unchecked
            // cast.
            val result = value as DataResult<MWLaunchMgsInfo>
            val mgsInfo = result.data
            val exception = result.throwable
            // A throwable takes precedence over success and code; a null or empty message becomes
            // the fixed reason.
            if (exception != null) {
                val errorMessage = exception.errorMessage()
                val errReason = if (errorMessage.isNullOrEmpty()) "mgs api throw exception"
                else errorMessage
                throw MgsApiError(errReason)
            } else if (result.isSuccess) {
                if (mgsInfo == null) {
                    throw MgsApiError("mgs api response data not available")
                } else if (!mgsInfo.available()) {
                    // availableThrow only supplies the reason: its exception message is used, and
                    // a normal return or a null message falls back to the fixed text.
                    val errorReason = kotlin.runCatching {
                        mgsInfo.availableThrow()
                        "mgs api response data not available"
                    }.getOrElse {
                        it.errorMessage() ?: "mgs api response data not available"
                    }
                    throw MgsApiError(errorReason)
                } else {
                    collector.emit(mgsInfo)
                }
            } else if (result.code == null) {
                throw MgsApiError("mgs api response data not available")
            } else {
                // Any other code is reported with the code in the reason, and the server message
                // becomes the detail unless the code is 200; for example, code 404 with a null
                // message gives detail "".
                throw MgsApiError("${result.code} mgs api response code not available").apply {
                    if (result.code != 200) detail = result.message.orEmpty()
                }
            }
        }
    }
}
