/*
 * Waits ten seconds and then, only if the auto-clean toggle is on, resolves the downloader and
 * database from Koin and runs the unused game file cleanup. The toggle is read after the delay, so
 * a change made during the wait is honoured.
 */
package com.meta.box.app.initialize

import android.content.Context
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.delay
import logging.Logger2
import org.koin.core.context.GlobalContext

class AutoCleanFileCoroutine(private val context: Context) {

    suspend fun run() {
        Logger2.i("trick delay")
        delay(10000L)
        if (!PandoraToggle.isOpenAutoCleanFile) {
            Logger2.i("trick end with not open")
            return
        }
        Logger2.i("trick start")
        val downloadInteractor: GameDownloaderInteractor = GlobalContext.get().get()
        val appDatabase: AppDatabase = GlobalContext.get().get()
        UnusedGameFileCleaner.clearUnusedGameFiles(context, downloadInteractor, appDatabase)
        Logger2.i("trick end")
    }

}
