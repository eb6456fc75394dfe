/*
 * Resolves the AccountInteractor from Koin's global context on every call, through one shared
 * function-object instance.
 */
package realname

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.context.GlobalContext

class AccountInteractorProvider : () -> AccountInteractor {
    override fun invoke(): AccountInteractor {
        return GlobalContext.get().get<AccountInteractor>()
    }

    companion object {
        val instance = AccountInteractorProvider()
    }
}
