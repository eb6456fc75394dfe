package app.developer

import com.meta.box.data.model.ApkInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import kotlin.math.min
import timber.log.Timber

suspend fun generateMetaAppInfoSuspend(
    model: DeveloperEnvViewModel,
    apkInfo: ApkInfo,
    installAsSystem: Boolean,
): MetaAppInfoEntity {
    val infoDao = model.db.appInfoDao
    val appInfo: MetaAppInfoEntity? = infoDao.queryByPackageAndEnvStatus(apkInfo.packageName, "VIRTUAL")
    var sourceModel: String = "VIRTUAL"
    val flags: Long
    // A system install changes both the stored status and the game flag. Otherwise the status
    // stays VIRTUAL and the flag is 0.
    if (installAsSystem) {
        sourceModel = "ANDROID_SYSTEM"
        flags = 4096L
    } else {
        flags = 0L
    }
    if (appInfo != null && appInfo.isLocalInstallApp()) {
        Timber.d("loadSdcardApk had installed")
        val updatedInfo = appInfo.copy(
            packageName = apkInfo.packageName,
            displayName = apkInfo.appName,
            iconUrl = model.saveIconAsWebp(apkInfo),
            appVersionName = apkInfo.versionName,
            appVersionCode = apkInfo.versionCode,
            fileSize = apkInfo.fileSize,
            installEnvStatus = sourceModel,
            gameFlag = flags,
            cdnUrl = "file://${apkInfo.localPath}",
            briefIntro = "警告警告！！！！！这个是本地安装的",
            resType = "Local",
        )
        updatedInfo.diskApkPath = apkInfo.localPath
        infoDao.update(updatedInfo)
        return updatedInfo
    } else {
        val gameInfo = MetaAppInfoEntity(
            packageName = apkInfo.packageName,
            displayName = apkInfo.appName,
            iconUrl = model.saveIconAsWebp(apkInfo),
            appVersionName = apkInfo.versionName,
            appVersionCode = apkInfo.versionCode,
            fileSize = apkInfo.fileSize,
            installEnvStatus = sourceModel,
            gameFlag = flags,
            cdnUrl = "file://${apkInfo.localPath}",
            briefIntro = "警告警告！！！！！这个是本地安装的",
            resType = "Local",
        )
        val myGameDao = model.db.getSimpleUserDao()
        val maxId = myGameDao.maxGameId()
        val minId = myGameDao.minGameId() ?: 0L
        val maxInfoId = infoDao.queryMaxId()
        // A null minimum counts as 0, so an empty table never forces a negative id. For example,
        // minId -3 and minInfoId 0 give min(-3, 0) - 1 = -4, while two non-negative minimums give
        // -1.
        val minInfoId = infoDao.queryMinId() ?: 0L
        Timber.d("loadSdcardApk minId:$minId, maxId:$maxId, maxInfoId:$maxInfoId, minInfoId:$minInfoId")
        // Local entries take an id below the smallest id of both tables
        gameInfo.id = if (minId >= 0L && minInfoId >= 0L) -1L else min(minId, minInfoId) - 1L

        // This package always gets a fixed id, overriding the computed one.
        if (apkInfo.packageName == "com.meta.game.yongchuangpre.meta") {
            gameInfo.id = 335801L
        }
        gameInfo.apply {
            diskApkPath = apkInfo.localPath
        }

        Timber.d("loadSdcardApk id:${gameInfo.id}, icon:${gameInfo.iconUrl}")

        infoDao.insert(gameInfo)

        return gameInfo
    }
}
