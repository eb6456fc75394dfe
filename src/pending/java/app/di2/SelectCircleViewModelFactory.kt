package app.di2

import app.community.draft.SelectCircleViewModel
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

object SelectCircleViewModelFactory : Function2<Scope, DefinitionParameters, SelectCircleViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SelectCircleViewModel {
        // The single argument is resolved from the scope, and parameters are ignored.
        return SelectCircleViewModel(p1.get())
    }
}
