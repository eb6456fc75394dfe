/*
 * Koin definition for NotificationViewModel that passes metaApi and ralviLiaInteractor by name.
 * They are resolved from the scope as MetaApiService and RalviLiaInteractor, the type that
 * W1InteractorProvider constructs.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.RalviLiaInteractor
import bratavel.message.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TmViewModelDefinition : (Scope, ParametersHolder) -> NotificationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationViewModel {
        return NotificationViewModel(
            metaApi = scope.get<MetaApiService>(),
            ralviLiaInteractor = scope.get<RalviLiaInteractor>()
        )
    }
}
