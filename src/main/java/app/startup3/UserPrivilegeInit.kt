package app.startup3

import app.elvotec.CpEventBus
import com.meta.box.app.initialize.LazyRepositoryHolder

/**
 * Lets the user privilege interactor hear privilege changes posted by other processes.
 */
object UserPrivilegeInit : () -> Unit {
    override fun invoke() {
        CpEventBus.register(LazyRepositoryHolder.lazyRepository.value)
    }
}
