package app.di2

import com.meta.box.data.interactor.EmulatorGameInteractor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmulatorGameInteractorDefinition : Function2<Scope, ParametersHolder, EmulatorGameInteractor> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): EmulatorGameInteractor {
        // Needs the Android application, so androidContext() must have been set on the Koin
        // application.
        return EmulatorGameInteractor(KoinScope.androidApplication(), KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
