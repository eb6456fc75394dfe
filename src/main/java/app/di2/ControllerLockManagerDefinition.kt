package app.di2

import app.di.params.a_2
import kv.KVStore
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.interactor.ControllerLockManager
import injection.KoinScope

/**
 * Builds a new ControllerLockManager from the scope's KVStore and ControllerInteractor; params is
 * unused.
 */
object ControllerLockManagerDefinition : Function2<KoinScope, a_2, ControllerLockManager> {
    override fun invoke(scope: KoinScope, params: a_2): ControllerLockManager {
        return ControllerLockManager(
            kv = scope.get<KVStore>(),
            controllerInteractor = scope.get<ControllerInteractor>(),
        )
    }
}
