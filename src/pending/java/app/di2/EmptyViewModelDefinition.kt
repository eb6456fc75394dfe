package app.di2

import app.family.MyFamilyMatchViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new MyFamilyMatchViewModel; it needs nothing from the scope or params.
 */
object EmptyViewModelDefinition : Function2<KoinScope, ParametersHolder, MyFamilyMatchViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): MyFamilyMatchViewModel {
        return MyFamilyMatchViewModel(
        )
    }
}
