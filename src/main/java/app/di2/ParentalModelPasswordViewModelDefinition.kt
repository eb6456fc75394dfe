/*
 * Builds a ParentalModelPasswordViewModel for Koin from the API service, the account interactor
 * and the KV store in the calling scope, fetched in argument order.
 */
package app.di2

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.parental.ParentalModelPasswordViewModel
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParentalModelPasswordViewModelDefinition : (Scope, ParametersHolder) -> ParentalModelPasswordViewModel {

    /**
     * If no AccountInteractor exists yet, resolving it runs that type's own definition, so this
     * lookup may pull in further types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParentalModelPasswordViewModel =
        ParentalModelPasswordViewModel(
            scope.get<MetaApiService>(null, null),
            scope.get<AccountInteractor>(null, null),
            scope.get<MetaKVStore>(null, null),
        )

}
