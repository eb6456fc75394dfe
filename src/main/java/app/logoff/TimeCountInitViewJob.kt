/*
 * Asks the view model whether cancelling logoff succeeded, with processCancelLogoffResult as the
 * callback.
 */
package app.logoff

import com.meta.box.ui.logoff.LogoffTimeCountFragment

suspend fun LogoffTimeCountFragment.timeCountInitViewJob() {
    viewModel.isCancelLogoffSuccess(this::processCancelLogoffResult)
}
