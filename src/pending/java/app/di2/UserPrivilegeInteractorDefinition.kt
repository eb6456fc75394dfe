package app.di2

import app.core.k_2
import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserPrivilegeInteractorDefinition : Function2<Scope, ParametersHolder, UserPrivilegeInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPrivilegeInteractor {
        // The first argument comes from k_2.k(scope), and the remaining five are typed by their
        // constructor parameters in order.
        return UserPrivilegeInteractor(
            k_2.k(scope),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
