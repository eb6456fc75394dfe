package app.im

import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.core.scope.Scope as KoinScope

/**
 * Resolves UserPrivilegeInteractor from the given scope on each call, without a qualifier.
 */
class KoinAccountProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<UserPrivilegeInteractor>()
    }

}
