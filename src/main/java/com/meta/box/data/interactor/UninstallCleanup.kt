/*
 * Resets stored download progress for the app with the given package name. It looks the app up by
 * package name, and if the app is in the user's game list, it clears two download states through
 * GameDownloaderInteractor and sets the load percent to zero. All of this runs inside one Room
 * transaction on the database resolved from Koin's root scope.
 */
package com.meta.box.data.interactor

import androidx.room.withTransaction
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.metaverse.KoinHolder
import app.dao.DaoHelper
import app.dao.MyGameDao
import logging.Logger2

class UninstallCleanup(private val packageName: String) {
    suspend fun invoke() {
        // Throws IllegalStateException when Koin has not been started.
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        val applicationDatabase: AppDatabase = koinApplication.koin.scopeRegistry.rootScope.get(AppDatabase::class, null, null)
        applicationDatabase.withTransaction {
            val queryAndroidSystemApp: MetaAppInfoEntity? = applicationDatabase.getAppInfoDao().queryAndroidSystemApp(packageName)
            val myGameDao: MyGameDao = applicationDatabase.getSimpleUserDao()
            // An unknown package makes the transaction return without changes.
            if (queryAndroidSystemApp == null) {
                return@withTransaction
            }
            if (DaoHelper.hasMyGame(myGameDao, queryAndroidSystemApp.id)) {
                val interactorKoinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
                val gameDownloaderInteractor: GameDownloaderInteractor = interactorKoinApplication.koin.scopeRegistry.rootScope.get(GameDownloaderInteractor::class, null, null)
                gameDownloaderInteractor.clearDownloadState(0, packageName)
                gameDownloaderInteractor.clearDownloadState(1, packageName)
                myGameDao.updateLoadPercentInfo(UpdateMyGameInfoLoadPercent(queryAndroidSystemApp.id, 0.0f))
                Logger2.log("handlePackageChanged uninstall app:%s", queryAndroidSystemApp.displayName)
            }
        }
    }
}
