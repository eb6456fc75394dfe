/*
 * Builds a RelevantInfoViewModel from the MetaApiService found in the Koin scope. Nothing is read
 * from the ParametersHolder, so any parameters passed at lookup are dropped.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import app.detail.relevant.RelevantInfoViewModel
import org.koin.core.scope.Scope

object ViewModelExchangeDefinition : Function2<Scope, ParametersHolder, RelevantInfoViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RelevantInfoViewModel {
        return RelevantInfoViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
