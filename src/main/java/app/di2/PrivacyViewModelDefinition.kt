package app.di2

import com.meta.box.ui.developer.viewmodel.DeveloperViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition parameters in params are never read. Only the scope supplies the argument.
 */
object PrivacyViewModelDefinition: Function2<Scope, ParametersHolder, DeveloperViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeveloperViewModel {
        return DeveloperViewModel(
            scope.get(),
        )
    }
}
