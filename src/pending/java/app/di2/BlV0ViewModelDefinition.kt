package app.di2

import app.share.ShareCircleSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlV0ViewModelDefinition : (Scope, ParametersHolder) -> ShareCircleSearchViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ShareCircleSearchViewModel {
        // Both dependencies are inferred by type; two parameters of one type would resolve the
        // same definition.
        return ShareCircleSearchViewModel(scope.get(), scope.get())
    }
}
