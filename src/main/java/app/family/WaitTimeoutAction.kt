/*
 * Callback that marks a request's child result as status 6 with a wait-timeout message.
 */
package app.family

import com.meta.box.data.model.editor.family.LocalChildRequest

class WaitTimeoutAction(
    private val viewModel: MyFamilyMatchViewModel,
    private val request: LocalChildRequest
) : () -> Unit {

    override fun invoke() {
        viewModel.updateChildResult(
            6,
            "等待回调超时",
            request
        )
    }
}
