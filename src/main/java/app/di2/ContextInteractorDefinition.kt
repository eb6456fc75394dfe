/*
 * Builds a VideoCacheHelper around the Android context registered with Koin.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import com.meta.box.data.interactor.VideoCacheHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextInteractorDefinition : Function2<Scope, ParametersHolder, VideoCacheHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoCacheHelper {
        // androidContext() fails if no context was given to Koin when it started.
        return VideoCacheHelper(scope.androidContext())
    }
}
