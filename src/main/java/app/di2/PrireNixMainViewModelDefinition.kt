/*
 * Creates a PrireNixMainViewModel for Koin, passing the UniGameStatusInteractor found in the
 * calling scope as its only argument; the parameters holder goes unused.
 */
package app.di2

import app.prirenix.main.PrireNixMainViewModel
import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrireNixMainViewModelDefinition : (Scope, ParametersHolder) -> PrireNixMainViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PrireNixMainViewModel =
        PrireNixMainViewModel(
            scope.get<UniGameStatusInteractor>(null, null),
        )

}
