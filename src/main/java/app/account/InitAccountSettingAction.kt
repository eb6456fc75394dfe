/*
 * Invoking starts the logout coroutine in the settings fragment's view-model scope and returns
 * Unit at once. The coroutine is cancelled only when that view model is cleared.
 */
package app.account

import androidx.lifecycle.viewModelScope
import com.meta.box.ui.accountsetting.AccountSettingFragment
import kotlinx.coroutines.launch

/**
 * 在 [AccountSettingFragment] 的 ViewModel 作用域中启动 [LogoutSuspendLambda]。
 */
class InitAccountSettingAction(
    private val fragment: AccountSettingFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        val vm = fragment.accountViewModel
        vm.viewModelScope.launch { LogoutSuspendLambda(vm).invoke(this) }
        return Unit
    }
}
