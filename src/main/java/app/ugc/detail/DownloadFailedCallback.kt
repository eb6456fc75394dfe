/*
 * Callback that hands a listener an error result with a fixed download failed message.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

object DownloadFailedCallback : (Function1<DataResult<*>, Unit>) -> Unit {
    override operator fun invoke(listener: (DataResult<*>) -> Unit) {
        listener.invoke(DataResult.error<Any>("download failed"))
    }
}
