/*
 * Creates a CompositeTimedTask backed by the MetaApiService that the resolving scope provides.
 */
package app.di2

import com.meta.box.data.interactor.CompositeTimedTask
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object CompositeTimedTaskDefinition : Function2<Scope, ParametersHolder, CompositeTimedTask> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompositeTimedTask {
        // The definition reads no injection parameters and needs nothing else.
        return CompositeTimedTask(scope.get(MetaApiService::class))
    }
}
