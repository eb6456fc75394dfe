/*
 * Deletes a game's downloaded file on the IO dispatcher and returns the outcome as a Result; the
 * outer method switches context, and the nested task finds the file through the downloader
 * interactor.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUpdatePackFileSuspend(
    private val interactor: UniGameStatusInteractor,
    private val entity: MetaAppInfoEntity,
) {

    suspend fun deleteUpdatePackFile(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            DeleteFileTask(
                interactor, entity
            ).run()
        }
    }

    class DeleteFileTask(
        private val interactor: UniGameStatusInteractor,
        private val entity: MetaAppInfoEntity,
    ) {
        suspend fun run(): Result<Boolean> {
            // runCatching turns a thrown exception into a failure; a success carries delete's
            // Boolean, so false means nothing was removed without any exception.
            return runCatching {
                interactor.gameDownloaderInteractor.getDownloadFile(entity).delete()
            }
        }
    }
}
