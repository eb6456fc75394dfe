/*
 * Sends the clipboard text to checkShareLeCoinClipboard and emits the wrapped result once to the
 * given collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ShareLeCoinClipboardFlow(
    private val repository: ShareRepository,
    private val clipboardText: String
) {

    suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        collector.emit(
            DataSource2
                .getDataResult {
                    repository.metaApi.checkShareLeCoinClipboard(clipboardText)
                }
        )
    }
}
