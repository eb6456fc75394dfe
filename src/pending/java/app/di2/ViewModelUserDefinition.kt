package app.di2

import org.koin.core.parameter.ParametersHolder
import app.choice.ChoiceMoreAdapter
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds ChoiceMoreAdapter from the scope's MetaApiService; the argument is unused.
 */
object ViewModelUserDefinition : Function2<Scope, ParametersHolder, ChoiceMoreAdapter> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ChoiceMoreAdapter {
        return ChoiceMoreAdapter(
            scope.get<MetaApiService>(),
        )
    }
}
