/*
 * Koin definition that builds a new AssistInsInteractor on each invoke from the scope's Android
 * Application. It ignores the params holder.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.AssistInsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssistInsInteractorDefinition : Function2<Scope, ParametersHolder, AssistInsInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): AssistInsInteractor {
        return AssistInsInteractor(
            app = scope.androidApplication(),
        )
    }
}
