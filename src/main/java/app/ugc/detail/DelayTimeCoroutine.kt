/*
 * Waits delay milliseconds, then dispatches status to the pageCallback listeners.
 */
package app.ugc.detail

suspend fun delayTime(delay: Long, viewModel: UgcDetailViewModel, status: Int) {
    kotlinx.coroutines.delay(delay)
    viewModel.pageCallback.dispatch {

        this(status)
    }
}
