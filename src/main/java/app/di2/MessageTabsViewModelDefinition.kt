/*
 * Koin definition that creates MessageTabsViewModel, with its one constructor dependency resolved
 * from the scope by type.
 */
package app.di2

import conversation.MessageTabsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MessageTabsViewModelDefinition : Function2<Scope, ParametersHolder, MessageTabsViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): MessageTabsViewModel {
        return MessageTabsViewModel(KoinScope.get())
    }
}
