package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscribe.success.SubscribeNoticeViewModel

/**
 * There are two dependencies resolved by type. A new constructor parameter needs another p1.get()
 * here.
 */
object UserProfileViewModelDefinition: Function2<Scope, ParametersHolder, SubscribeNoticeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscribeNoticeViewModel {
        return SubscribeNoticeViewModel(
            p1.get(),
            p1.get(),
        )
    }
}
