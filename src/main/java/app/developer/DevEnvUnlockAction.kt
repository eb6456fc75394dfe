/*
 * Checks the entered password against a fixed string, but only when the state asks for a check. A
 * match moves the model into an unlock-success state, and a mismatch sets an error message.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

class DevEnvUnlockAction(
    val password: String,
    val model: DeveloperEnvViewModel,
) : (DeveloperEnvViewModelState) -> Unit {
    override fun invoke(state: DeveloperEnvViewModelState) {
        // When needCheckPd is false, nothing is updated at all.
        state.needCheckPd.takeIf { it }?.let {
            "DEV_PASSWORD_PLACEHOLDER".takeIf { it == password }?.let {
                model.updateState(UnlockSuccessState(model))
            } ?: model.updateState {
                copy(msg = "密码错误")
            }
        }
    }
}
