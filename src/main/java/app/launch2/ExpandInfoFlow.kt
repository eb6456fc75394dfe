/*
 * Wraps a flow of DataResult values so that each one either reaches the downstream collector as a
 * usable MWLaunchGameExpand or stops collection with a launch error. collect hands an
 * ExpandInfoCollector to the source, so every upstream value passes through its emit. emit checks,
 * in order, the throwable, the success flag with data availability and play state, and then the
 * result code.
 */
package app.launch2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.mw.MWLaunchGameExpand
import com.meta.box.function.pandora.PandoraToggle
import app.error.errorMessage
import app.error3.InfoApiError
import app.error3.OfflineError
import app.error3.VersionError
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandInfoFlow(
    private val source: Flow<Any?>,
    private val viewModel: TSLaunchViewModel,
    private val request: TSLaunchParams,
) : Flow<MWLaunchGameExpand> {

    override suspend fun collect(collector: FlowCollector<MWLaunchGameExpand>) {
        source.collect(ExpandInfoCollector(collector, viewModel, request))
    }

    class ExpandInfoCollector(
        private val collector: FlowCollector<MWLaunchGameExpand>,
        viewModel: TSLaunchViewModel,
        private val request: TSLaunchParams,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The source must emit only DataResult values; any other value fails this unchecked
            // cast.
            val result = value as DataResult<MWLaunchGameExpand>
            val expandInfo = result.data
            val exception = result.throwable
            // A throwable wins over the success flag and the code, and a null or empty message
            // falls back to a fixed reason.
            if (exception != null) {
                val errorMessage = exception.errorMessage()
                val errReason = if (errorMessage.isNullOrEmpty()) "expand api throw exception"
                else errorMessage
                throw InfoApiError(errReason)
            } else if (result.isSuccess) {
                if (expandInfo == null) {
                    throw InfoApiError("expand api response data not available")
                } else if (!expandInfo.available()) {
                    // availableThrow is run only to obtain a reason: its exception message is
                    // used, and a normal return or a null message gives the fixed text.
                    val errorReason = runCatching {
                        expandInfo.availableThrow()
                        "expand api response data not available"
                    }.getOrElse {
                        it.errorMessage() ?: "expand api response data not available"
                    }
                    throw InfoApiError(errorReason)
                } else if (!request.finished && PandoraToggle.isLaunchTsBlock && !expandInfo.canPlay()) {
                    throw OfflineError("game offline").apply {
                        // A fixed user-facing detail text goes with the offline error.
                        detail = "\u8be5\u6e38\u620f\u5df2\u4e0b\u7ebf\uff0c\u65e0\u6cd5\u5f00\u59cb\u6e38\u620f"
                    }
                }
                collector.emit(expandInfo)
            } else if (result.code == null) {
                throw InfoApiError("expand api response data not available")
            } else if (result.code == 1015) {
                // Code 1015 becomes a version error; the server message is used as its detail, or
                // empty when absent.
                throw VersionError("${result.code} expand api response code not available").apply {
                    detail = result.message ?: ""
                }
            } else {
                // For any other code, the server message becomes the detail unless the code is
                // 200; for example, code 500 with a null message gives an empty detail.
                throw InfoApiError("${result.code} expand api response code not available").apply {
                    if (result.code != 200) detail = result.message.orEmpty()
                }
            }
        }
    }
}
