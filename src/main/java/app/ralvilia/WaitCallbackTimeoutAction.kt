/*
 * Callback that publishes result code 6, with a callback-timeout message, for the given request,
 * which also ends loading.
 */
package app.ralvilia

import com.meta.box.data.model.editor.family.LocalRalviLiaRequest

class WaitCallbackTimeoutAction(
    private val viewModel: NewPhotoViewModel,
    private val request: LocalRalviLiaRequest?
) : () -> Unit {
    override fun invoke() {
        viewModel.publishResult(code = 6, message = "等待回调超时", request = request)
    }
}
