/*
 * Callback that hands a listener a success result carrying true.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

object DownloadSuccessCallback : (Function1<DataResult<*>, Unit>) -> Unit {
    override operator fun invoke(listener: (DataResult<*>) -> Unit) {
        listener.invoke(DataResult.success<Any>(true))
    }
}
