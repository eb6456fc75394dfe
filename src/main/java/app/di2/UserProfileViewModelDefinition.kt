package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscribe.success.SubscribeNoticeViewModel

/**
 * There are two dependencies resolved by type. A new constructor parameter needs another scope.get()
 * here.
 */
object UserProfileViewModelDefinition: Function2<Scope, ParametersHolder, SubscribeNoticeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscribeNoticeViewModel {
        return SubscribeNoticeViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
