/*
 * Flow collector that passes each emitted value, with the dialog and report source, to
 * LoginDialogAction on the main dispatcher.
 */
package app.mgs.dialog

import com.meta.biz.mgs.data.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResultCollector<T>(
    private val dialog: PlayerInfoCardDialog,
    private val reportSource: String?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a DataResult, or this cast throws.
        val result = value as DataResult<*>
        withContext(Dispatchers.Main, LoginDialogAction(dialog, result, reportSource))
    }
}
