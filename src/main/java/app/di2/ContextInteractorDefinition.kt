package app.di2

import app.core.androidContext
import com.meta.box.data.interactor.VideoCacheHelper
import app.di.params.ParametersHolder
import iy.Scope

/**
 * Builds a VideoCacheHelper from the Android context alone; the parameters holder is never read.
 */
object ContextInteractorDefinition : Function2<Scope, ParametersHolder, VideoCacheHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoCacheHelper {
        return VideoCacheHelper(scope.androidContext())
    }
}
