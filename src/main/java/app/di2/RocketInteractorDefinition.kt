package app.di2

import com.meta.box.data.interactor.UniGameStatusInteractor
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the single UniGameStatusInteractor from the Android context and a main-thread scope of its
 * own; the scope lives as long as the container.
 */
object RocketInteractorDefinition: Function2<Scope, ParametersHolder, UniGameStatusInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): UniGameStatusInteractor {
        return UniGameStatusInteractor(
            scope.androidContext(),
            MainScope(),
        )
    }
}
