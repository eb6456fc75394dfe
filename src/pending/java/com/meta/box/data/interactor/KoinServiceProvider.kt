/*
 * Resolves MetaAccountService from Koin's root scope, throwing IllegalStateException when
 * KoinHolder holds no started application.
 */
package com.meta.box.data.interactor

import com.meta.box.function.metaverse.KoinHolder

object KoinServiceProvider : () -> MetaAccountService {

    override fun invoke(): MetaAccountService {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.koin.scopeRegistry.rootScope.get(MetaAccountService::class)
    }
}
