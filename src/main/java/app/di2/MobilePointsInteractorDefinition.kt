/*
 * Creates a MobilePointsInteractor from the Android application and the MetaApiService resolved in
 * the scope.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.MobilePointsInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object MobilePointsInteractorDefinition : Function2<Scope, ParametersHolder, MobilePointsInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MobilePointsInteractor {
        // The API service is resolved before the application, though the constructor takes the
        // application first.
        val apiService: MetaApiService = scope.get(MetaApiService::class)
        val application = scope.androidApplication()
        return MobilePointsInteractor(application, apiService)
    }
}
