/*
 * Koin definition that creates a new ConversationInteractor on each invoke, with no scope lookups
 * and the parameters unused.
 */
package app.di2

import com.meta.box.data.interactor.ConversationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConversationInteractorDefinition : (Scope, ParametersHolder) -> ConversationInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationInteractor = ConversationInteractor()

}
