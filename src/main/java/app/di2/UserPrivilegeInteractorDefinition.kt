package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserPrivilegeInteractorDefinition : Function2<Scope, ParametersHolder, UserPrivilegeInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPrivilegeInteractor {
        // The first argument comes from scope.androidApplication(), and the remaining five are typed by their
        // constructor parameters in order.
        return UserPrivilegeInteractor(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
