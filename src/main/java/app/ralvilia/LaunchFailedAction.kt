/*
 * Callback with no arguments that publishes result code 5, with a launch-failure message, for the
 * given request.
 */
package app.ralvilia

import com.meta.box.data.model.editor.family.LocalRalviLiaRequest

class LaunchFailedAction(
    private val viewModel: NewPhotoViewModel,
    private val request: LocalRalviLiaRequest?
) : () -> Unit {
    override fun invoke() {
        viewModel.publishResult(code = 5, message = "游戏启动失败", request = request)
    }
}
