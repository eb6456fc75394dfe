package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.PayInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PayInteractorDefinition : Function2<Scope, ParametersHolder, PayInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): PayInteractor {
        // The middle argument comes from scope.androidApplication(), and the other two are typed scope lookups.
        return PayInteractor(
            scope.get(),
            scope.androidApplication(),
            scope.get()
        )
    }
}
