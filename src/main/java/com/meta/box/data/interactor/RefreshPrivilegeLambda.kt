/*
 * Refreshes user privileges, the ad pass count, member privileges and the balance in that order,
 * then sets a cached toast time to -2.
 */
package com.meta.box.data.interactor

import garvobex.GarvoBexCache

class RefreshPrivilegeLambda(
    private val interactor: UserPrivilegeInteractor,
) {
    suspend operator fun invoke() {
        interactor.refreshUserPrivileges()
        interactor.refreshUserAdPassCount()
        interactor.refreshMemberPrivileges()
        interactor.getUserBalance(null)
        GarvoBexCache.originToastTime = -2L
    }
}
