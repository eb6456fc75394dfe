/*
 * Callback that marks a request's child result as status 5 with a launch-failed message.
 */
package app.family

import com.meta.box.data.model.editor.family.LocalChildRequest

class LaunchFailedAction(
    private val viewModel: MyFamilyMatchViewModel,
    private val request: LocalChildRequest
) : () -> Unit {

    override fun invoke() {
        viewModel.updateChildResult(
            5,
            "游戏启动失败",
            request
        )
    }
}
