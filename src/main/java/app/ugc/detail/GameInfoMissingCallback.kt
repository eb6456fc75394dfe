/*
 * Callback that hands a listener an error result saying no game info was detected.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

object GameInfoMissingCallback : (Function1<DataResult<*>, Unit>) -> Unit {
    override operator fun invoke(listener: (DataResult<*>) -> Unit) {
        listener.invoke(DataResult.error<Any>("not detected game info"))
    }
}
