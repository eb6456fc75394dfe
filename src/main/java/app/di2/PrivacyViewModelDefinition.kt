package app.di2

import com.meta.box.ui.developer.viewmodel.DeveloperViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition parameters in p2 are never read. Only the scope supplies the argument.
 */
object PrivacyViewModelDefinition: Function2<Scope, ParametersHolder, DeveloperViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeveloperViewModel {
        return DeveloperViewModel(
            p1.get(),
        )
    }
}
