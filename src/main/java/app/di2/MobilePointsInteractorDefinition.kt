package app.di2

import app.core.androidApplication
import com.meta.box.data.interactor.MobilePointsInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

object MobilePointsInteractorDefinition : Function2<Scope, ParametersHolder, MobilePointsInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MobilePointsInteractor {
        val apiService: AppApiService = scope.a(null, AppApiService::class, null)
        val application = scope.androidApplication()
        // The constructor takes the application first, even though the API service is fetched
        // before it.
        return MobilePointsInteractor(application, apiService)
    }
}
