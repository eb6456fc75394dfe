/*
 * Matches Koin's definition signature, so it serves as the factory for ControllerLockManager. Each
 * invoke yields a separate instance, and scope.get throws if either dependency has no definition
 * in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.kv.MetaKVStore
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.interactor.ControllerLockManager
import org.koin.core.scope.Scope

/**
 * Builds a new ControllerLockManager from the scope's MetaKVStore and ControllerInteractor; params is
 * unused.
 */
object ControllerLockManagerDefinition : Function2<Scope, ParametersHolder, ControllerLockManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): ControllerLockManager {
        return ControllerLockManager(
            metaKV = scope.get<MetaKVStore>(),
            controllerInteractor = scope.get<ControllerInteractor>(),
        )
    }
}
