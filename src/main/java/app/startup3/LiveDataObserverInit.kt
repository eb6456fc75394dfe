/*
 * Registers long-lived listeners on the lazily created repository: a user info callback on the
 * account interactor, plus observers that pass controller results, controller config results and
 * tTai configs to their handlers. observeForever observers are not tied to a lifecycle and stay
 * active until removed, so each invoke adds another set.
 */
package app.startup3

import androidx.lifecycle.Observer
import com.meta.box.app.initialize.LazyRepositoryHolder
import com.meta.box.data.interactor.ControllerConfigHandler
import com.meta.box.data.interactor.LockGameItemsExchangeHandler
import com.meta.box.data.interactor.TTaiConfigApplyLambda

/**
 * 创建数据观察者
 */
object LiveDataObserverInit : ()->Unit {

    override fun invoke() {
        val repository = LazyRepositoryHolder.lazyRepository.value
        val accountIntermediary = repository.userInfoChangeListener
        repository.accountInteractor.addUserInfoCallback(accountIntermediary)
        val controllerInteractor = repository.controllerInteractor
        // LiveData requires observeForever to be called on the main thread, so invoke has to run
        // there.
        controllerInteractor.result.observeForever(
            Observer(ControllerConfigHandler(repository))
        )
        controllerInteractor.configResult.observeForever(
            Observer(LockGameItemsExchangeHandler(repository))
        )
        val tTaiInteractor = repository.tTaiInteractor
        tTaiInteractor.configsLiveData.observeForever(
            Observer(TTaiConfigApplyLambda(repository))
        )
    }
}
