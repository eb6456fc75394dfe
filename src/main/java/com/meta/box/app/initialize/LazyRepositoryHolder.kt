/*
 * Holds one lazily resolved UserPrivilegeInteractor. It is looked up from the Koin application in
 * KoinHolder when lazyRepository.value is first read, not when the holder loads.
 */
package com.meta.box.app.initialize

import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.metaverse.KoinHolder

object LazyRepositoryHolder {

    /**
     * Kotlin's default lazy is synchronized; if the initializer throws because Koin is not
     * started, no value is stored and the next read tries again.
     */
    val lazyRepository: Lazy<UserPrivilegeInteractor> = lazy(KoinRepositoryProvider)

    private object KoinRepositoryProvider : Function0<UserPrivilegeInteractor> {
        override fun invoke(): UserPrivilegeInteractor {
            return retrieveInstance()
        }

        // T is inferred from the call site, here UserPrivilegeInteractor from invoke's return
        // type.
        private inline fun <reified T> retrieveInstance(): T {
            val applicationInstance = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            return applicationInstance.koin.get()
        }
    }
}
