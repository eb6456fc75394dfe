package com.meta.box.data.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * GameLaunchInteractor.launchGame's work, the 64-bit assist's real-name save (IdentifySubmitClick calls it with the
 * game's package and id, the name and ID number entered and its result observer): the [name] and [idNumber] are saved
 * for the game [packageName] (RealNameSaveCall), and [callback] gets on the main thread the failed save or, once
 * saved, the account's real-name detail, as the real-name page's own request does.
 */
class LaunchGameCoroutine(
    private val name: String?,
    private val idNumber: String?,
    private val interactor: GameLaunchInteractor,
    private val callback: ((Any?) -> Unit)?,
    private val packageName: String,
    private val gameId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val saved = interactor.repository.saveRealName(name.orEmpty(), idNumber.orEmpty(), null, packageName)
        val outcome = if (saved.isSuccess) interactor.repository.realNameDetail() else saved
        withContext(Dispatchers.Main) {
            callback?.invoke(outcome)
        }
    }
}
