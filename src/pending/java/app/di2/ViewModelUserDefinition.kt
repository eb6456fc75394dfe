package app.di2

import app.choice.ChoiceMoreAdapter
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds ChoiceMoreAdapter from the scope's MetaApiService; the argument is unused.
 */
object ViewModelUserDefinition : Function2<Scope, fy.a_2, ChoiceMoreAdapter> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): ChoiceMoreAdapter {
        return ChoiceMoreAdapter(
            scope.get<MetaApiService>(),
        )
    }
}
