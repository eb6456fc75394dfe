/*
 * Coroutine block that refreshes the owner's space management data with the given application; its
 * scope argument is not used.
 */
package com.meta.box.data.interactor

import android.app.Application
import kotlinx.coroutines.CoroutineScope

class SpaceInitCoroutine(
    private val owner: SpaceManagementInteractor,
    private val application: Application
) : suspend (CoroutineScope) -> Unit {

override suspend fun invoke(scope: CoroutineScope) {
    owner.refreshSpaceManagement(application)
}
}
