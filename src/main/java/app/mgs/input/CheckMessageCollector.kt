/*
 * Passes each check-message result to the callback, but only while the dialog is showing, so
 * results that arrive after it closes are dropped.
 */
package app.mgs.input

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class CheckMessageCollector(
    private val dialog: ShareUgcPublishDialog,
    private val call: (DataResult<Boolean>) -> Unit,
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        if (dialog.isShowing) {
            call.invoke(value)
        }
    }
}
