/*
 * Suspend wrapper that persists the ad-free count through the privilege interactor.
 */
package com.meta.box.data.interactor

class AdFreeCountSaveCoroutine(
    private val interactor: UserPrivilegeInteractor,
) {
    suspend fun run() {
        interactor.persistAdFreeCount()
    }

}
