package app.di2

import app.core.k_2
import com.meta.box.data.interactor.UserPrivilegeInteractor
import app.di.params.a_2
import iy.h_2

object UserPrivilegeInteractorDefinition : Function2<h_2, a_2, UserPrivilegeInteractor> {
    override fun invoke(scope: h_2, params: a_2): UserPrivilegeInteractor {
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
