/*
 * Confirms a login through the view model's repository and emits the repository's result on the
 * view model's event channel.
 */
package app.login

internal class ConfirmLoginCoroutine(
    private val viewModel: LoginConfirmViewModel,
    private val account: String,
) {

    suspend fun invokeSuspend() {
        viewModel.eventChannel.emit(viewModel.repository.confirmLogin(account))
    }


}
