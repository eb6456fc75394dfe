/*
 * Declares the download module contract: queueing, starting and stopping downloads of MetaAppInfo
 * entries, progress queries by package name, locating and deleting update files, installing a
 * virtual app from a local APK, and removing stored records. Many parameters are nullable, so
 * implementations receive null info as a normal input.
 */
package com.meta.router.interfaces.business.download

import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pojos.MetaAppInfo
import com.meta.router.IModuleApi
import java.io.File

interface IDownloadModule : IModuleApi {
    fun startAll(datas: List<MetaAppInfo>?)

    fun decodeExternalLink(text: String)

    fun getUpdateDownloadPercent(pkgName: String): Float

    fun checkIsCotainInDownQueue(pkgName: String): Boolean

    fun clearAppInfo(pkgName: String?)

    fun removeDownloadTaskFromQueue(pkgName: String)

    /**
     * The result callback receives an Int code and a Float progress, and it may be null along with
     * info and apkFile.
     */
    fun installVirtualFromFile(
        info: MetaAppInfo?,
        apkFile: File?,
        result: ((code: Int, progress: Float) -> Unit)?
    )

    fun canUseUnpacking(info: MetaAppInfo): Boolean

    fun launchCheckDBExist(info: MetaAppInfo?)

    fun getDownloadFloat(pkgName: String): Float

    fun getDownloadInt(pkgName: String): Int

    fun getMaxProgress(): Long

    fun deleteUpdateFile(pkgName: String, isVirtual: Boolean)

    fun getUpdateParentDir(
        pkgName: String,
        isVirtual: Boolean
    ): File

    fun getUpdateFile(
        info: MetaAppInfo,
        isVirtual: Boolean
    ): File


    /**
     * Only start returns a Boolean among the start-style calls; callers may omit currentProgress,
     * which defaults to 0L, and sync, which defaults to false.
     */
    fun start(
        info: MetaAppInfo?,
        priority: Int,
        showProgress: Boolean,
        residBean: ResIdBean?,
        currentProgress: Long = 0L,
        sync: Boolean = false
    ): Boolean

    fun getApkUrl(info: MetaAppInfo?): String

    /**
     * Each of the four Boolean flags selects one kind of data to delete for packageName, so
     * callers combine them to choose what is removed.
     */
    fun deleteApkMessage(
        packageName: String,
        isDeleteApk: Boolean,
        isDeleteRecord: Boolean,
        isDeleteDbMessage: Boolean,
        isDeleteUpdateFile: Boolean
    )

    fun downloadUpdate(
        info: MetaAppInfo?,
        priority: Int,
        showProgress: Boolean,
        residBean: ResIdBean?,
        currentProgress: Long = 0L
    )

    fun insertDownloadAppInfo(info: MetaAppInfo, showProgress: Boolean)

    fun insertSuperAppInfo(info: MetaAppInfo, showProgress: Boolean)

    fun insertOverGameAppInfo(info: MetaAppInfo)

    /**
     * This overload reports only a single Boolean, while the later overload with the same first
     * five parameters takes a progress callback of two Longs and a completion callback of two
     * Booleans; all these callbacks are non-null and must be supplied.
     */
    fun startDownloadFile(
        file: File,
        onlyKey: String,
        priority: Int,
        url: String,
        currentProgress: Long,
        callback: ((Boolean) -> Unit)
    )

    fun stopAll()

    fun stop(
        info: MetaAppInfo?,
        isDelete: Boolean,
        residBean: ResIdBean?
    )

    fun startDownloadFile(
        file: File,
        onlyKey: String,
        priority: Int,
        url: String,
        currentProgress: Long,
        onProgress: ((Long, Long) -> Unit),
        onComplete: ((Boolean, Boolean) -> Unit)
    )
}
