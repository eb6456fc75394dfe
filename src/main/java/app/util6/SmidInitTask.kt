/*
 * Within a 5-second limit, reads the current status value and posts null when it is null or empty;
 * hitting the timeout just returns.
 */
package app.util6

import kotlinx.coroutines.withTimeoutOrNull

object SmidInitTask {
    suspend fun execute() {
        withTimeoutOrNull(5000) {
            val smid = SmidManager.userInteractor.statusLiveData.value

            if (smid.isNullOrEmpty()) {
                SmidManager.userInteractor.statusLiveData.postValue(null)
            }
        }
    }
}
