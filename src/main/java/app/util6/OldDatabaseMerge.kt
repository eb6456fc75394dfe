/*
 * Copies game rows from an old database cursor into the current Room database, passing each row
 * with a non-empty package name to saveMyGameInfo together with the simple-user and app-info DAOs.
 * The database comes from the Koin container, so Koin must be started first. All column indexes
 * are resolved once up front, then every row is read and saved inside a single Room transaction.
 */
package app.util6

import android.database.Cursor
import androidx.room.withTransaction
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.metaverse.readStringOrEmpty
import com.meta.box.function.metaverse.saveMyGameInfo

object OldDatabaseMerge {
    /**
     * Does not close the cursor or rewind it. Reading starts from the cursor's current position,
     * so a fresh cursor, which sits before the first row, reads every row, and the caller keeps
     * ownership.
     */
    suspend fun merge(cursor: Cursor) {
        // This check runs before the row count, so a missing Koin setup throws
        // IllegalStateException even when there is nothing to merge.
        val koin = KoinHolder.koinApplication ?: throw IllegalStateException(
            "KoinApplication has not been started"
        )
        val localDatabase: AppDatabase = koin.koin.get()

        // Returning before the index lookups means an empty cursor never fails on a missing
        // column.
        if (cursor.getCount() <= 0) {
            // 无旧版本数据
            return
        }

        cursor.apply {
            // Each lookup throws IllegalArgumentException if the old table lacks that column. That
            // stops the merge before any row is written.
            val idxGid = getColumnIndexOrThrow("gid")
            val idxAppName = getColumnIndexOrThrow("appName")
            val idxDisplayName = getColumnIndexOrThrow("displayName")
            val idxPackageName = getColumnIndexOrThrow("packageName")
            val idxApkUrl = getColumnIndexOrThrow("apkUrl")
            val idxNa = getColumnIndexOrThrow("na")
            val idxCdnUrl = getColumnIndexOrThrow("cdnUrl")
            val idxAppVerCode = getColumnIndexOrThrow("appVersionCode")
            val idxAppVerName = getColumnIndexOrThrow("appVersionName")
            val idxFileSize = getColumnIndexOrThrow("fileSize")
            val idxIconUrl = getColumnIndexOrThrow("iconUrl")
            val idxBriefIntro = getColumnIndexOrThrow("briefIntro")
            val idxDesc = getColumnIndexOrThrow("description")
            val idxImages = getColumnIndexOrThrow("imageUrls")
            val idxDownCount = getColumnIndexOrThrow("appDownCount")
            val idxInstallEnv = getColumnIndexOrThrow("installEnvStatus")
            val idxPlayCount = getColumnIndexOrThrow("playCount")
            val idxTotalPlayTime = getColumnIndexOrThrow("totalPlayTime")
            val idxUpdateTime = getColumnIndexOrThrow("updateTimestamp")

            // withTransaction commits all saved rows together. An exception on any row rolls back
            // every row saved so far and reaches the caller.
            localDatabase.withTransaction {
                while (moveToNext()) {
                    val packageName = readStringOrEmpty(this, idxPackageName)
                    // A row whose package name reads as empty is skipped and never saved.
                    if (packageName.isEmpty()) continue

                    val subAppId = getLong(idxGid)
                    val appName = readStringOrEmpty(this, idxAppName)
                    val displayName = readStringOrEmpty(this, idxDisplayName)
                    val apkUrl = readStringOrEmpty(this, idxApkUrl)
                    val na = readStringOrEmpty(this, idxNa)
                    readStringOrEmpty(this, idxCdnUrl)
                    val verCode = getLong(idxAppVerCode)
                    val verName = readStringOrEmpty(this, idxAppVerName)
                    val fileSize = getLong(idxFileSize)
                    val iconUrl = readStringOrEmpty(this, idxIconUrl)
                    val briefIntro = readStringOrEmpty(this, idxBriefIntro)
                    val desc = readStringOrEmpty(this, idxDesc)
                    // A comma-joined string becomes a list: "a.jpg,b.jpg" gives ["a.jpg",
                    // "b.jpg"]. Spaces around items are kept, and an empty string gives null
                    // instead of a one-element list.
                    val imageUrls = readStringOrEmpty(this, idxImages).let {
                        if (it.isEmpty()) null else it.split(",")
                    }
                    val downloadCount = getLong(idxDownCount)
                    // The installEnv column is stored as installEnvStatus.
                    val installEnc = readStringOrEmpty(this, idxInstallEnv)
                    val playCount = getLong(idxPlayCount)
                    val totalPlayTime = getLong(idxTotalPlayTime)
                    val updateTime = getLong(idxUpdateTime)

                    saveMyGameInfo(
                        myGameDao = localDatabase.getSimpleUserDao(),
                        metaAppDao = localDatabase.getAppInfoDao(),
                        metaAppInfoEntity = MetaAppInfoEntity(
                            packageName = packageName,
                            id = subAppId,
                            appName = appName,
                            appVersionName = verName,
                            appVersionCode = verCode,
                            fileSize = fileSize,
                            iconUrl = iconUrl,
                            installEnvStatus = installEnc,
                            displayName = displayName,
                            briefIntro = briefIntro,
                            imageUrls = imageUrls,
                            appDownCount = downloadCount,
                            apkUrl = apkUrl,
                            na = na,
                            description = desc,
                        ),
                        startTime = updateTime,
                        lastPlayTime = playCount,
                        lastPlayTimeDuration = totalPlayTime
                    )
                }
            }
        }
    }
}
