/*
 * Koin definition that resolves TTaiInteractor, MetaApiService and AccountInteractor from the
 * scope and passes them, in that order, to AutoRefundInteractor; definition parameters are unused.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AutoRefundInteractor
import com.meta.box.data.interactor.TTaiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AutoRefundInteractorDefinition : Function2<Scope, ParametersHolder, AutoRefundInteractor> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): AutoRefundInteractor {
        // Resolution throws if any of these three types has no binding.
        val tTaiInteractor = KoinScope.get<TTaiInteractor>()
        val metaApiService = KoinScope.get<MetaApiService>()
        val accountInteractor = KoinScope.get<AccountInteractor>()
        return AutoRefundInteractor(tTaiInteractor, metaApiService, accountInteractor)
    }
}
