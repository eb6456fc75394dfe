/*
 * Koin definition that builds a TrackerService from the Android Context registered when Koin
 * started; without that registration, resolution fails.
 */
package app.di2

import app.receivers.TrackerService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextSingletonFactory : Function2<Scope, ParametersHolder, TrackerService> {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackerService {
        return TrackerService(scope.androidContext())
    }
}
