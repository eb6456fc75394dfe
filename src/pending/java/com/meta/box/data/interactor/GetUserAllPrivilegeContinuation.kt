package com.meta.box.data.interactor

import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Loads all privilege data of the current user one step after another.
 */
class GetUserAllPrivilegeContinuation(
    private val interactor: UserPrivilegeInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fetches run one after another in this order; scope is never used.
        interactor.fetchUserPrivilege(null, false)
        Timber.d("getUserAllPrivilege canGivenAdFreeCoupon ${PandoraToggle.canGivenAdFreeCoupon}")
        interactor.fetchAdFreeCoupon()
        interactor.fetchPrivilegeExtras()
    }
}
