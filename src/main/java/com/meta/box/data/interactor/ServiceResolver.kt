/*
 * Each time it is invoked, it fetches an AppContextStore from the given Koin scope.
 */
package com.meta.box.data.interactor

import org.koin.core.scope.Scope

class ServiceResolver(private val koinScope: Scope) : Function0<AppContextStore> {

    override fun invoke(): AppContextStore {
        return koinScope.get<AppContextStore>()
    }

}
