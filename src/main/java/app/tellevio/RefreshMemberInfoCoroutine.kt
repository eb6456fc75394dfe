/*
 * Coroutine body that, only while PandoraToggle.isAdRemoveStatus is set, refreshes member
 * privileges, then the user balance, then user privileges; otherwise it does nothing.
 */
package app.tellevio

import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.CoroutineScope

class RefreshMemberInfoCoroutine(
    private val viewModel: TelleVioViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (PandoraToggle.isAdRemoveStatus) {
            viewModel.userPrivilegeInteractor.refreshMemberPrivileges()
            viewModel.userPrivilegeInteractor.getUserBalance(null)
            viewModel.userPrivilegeInteractor.refreshUserPrivileges()
        }
    }
}
