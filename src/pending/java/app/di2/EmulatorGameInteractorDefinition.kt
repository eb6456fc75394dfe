package app.di2

import com.meta.box.data.interactor.EmulatorGameInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmulatorGameInteractorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): Any {
        // Needs the Android context, so androidContext() must have been set on the Koin
        // application.
        return EmulatorGameInteractor(KoinScope.androidContext(), KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
