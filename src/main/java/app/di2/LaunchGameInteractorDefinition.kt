package app.di2

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import org.koin.core.parameter.ParametersHolder
import repository.GameRepository
import org.koin.core.scope.Scope
import app.kv.MetaKVStore

object LaunchGameInteractorDefinition : Function2<Scope, ParametersHolder, LaunchGameInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LaunchGameInteractor {
        // The constructor order is API service, KV store, UserPrivilegeInteractor, then
        // AccountInteractor; the parameters holder is never read.
        return LaunchGameInteractor(scope.get(GameRepository::class), scope.get(MetaKVStore::class), scope.get(UserPrivilegeInteractor::class), scope.get(AccountInteractor::class))
    }
}
