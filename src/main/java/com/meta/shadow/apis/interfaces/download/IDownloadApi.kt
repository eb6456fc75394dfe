/*
 * Declares the download service contract for the "business" plugin, with the @Api annotation
 * naming the class that implements it. Callers start, stop and query app downloads keyed by
 * MetaAppInfo or package name. They also manage update files per package, separated by an
 * isVirtual flag. Two general file downloads report back through callbacks. Defaults declared here
 * are inherited by implementations, which in Kotlin cannot redeclare them.
 */
package com.meta.shadow.apis.interfaces.download

import com.meta.apis.annotations.Api
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pojos.MetaAppInfo
import java.io.File

@Api(
    pluginName = "business",
    minVersion = 1,
    desc = "Download",
    implClassName = "com.meta.download.MetaDownloadHelper"
)
interface IDownloadApi {
    fun getMaxProgress(): Long
    fun decodeExternalLink(text: String)
    fun stopAll()

    fun startAll(datas: List<MetaAppInfo>?)

    fun getDownloadFloat(pkgName: String): Float

    fun getDownloadInt(pkgName: String): Int

    /**
     * Omitting the last two arguments means currentProgress 0L and sync false.
     */
    fun start(info: MetaAppInfo?, priority: Int, showProgress: Boolean, residBean: ResIdBean?, currentProgress: Long = 0L, sync: Boolean = false): Boolean

    fun stop(info: MetaAppInfo?, isDelete: Boolean, residBean: ResIdBean?)

    fun canUseUnpacking(info: MetaAppInfo): Boolean

    fun getApkUrl(info: MetaAppInfo?): String

    fun removeDownloadTaskFromQueue(pkgName: String)

    /**
     * isDeleteUpdateFile defaults to true, so a call that omits it also asks for the update file
     * to be removed.
     */
    fun deleteApkMessage(packageName: String?, isDeleteApk: Boolean,
                         isDeleteRecord: Boolean, isDeleteDbMessage: Boolean, isDeleteUpdateFile: Boolean = true)

    fun insertSuperAppInfo(info: MetaAppInfo, showProgress: Boolean)

    fun insertDownloadAppInfo(info: MetaAppInfo, showProgress: Boolean)
    fun insertOverGameAppInfo(info: MetaAppInfo)
    fun clearAppInfo(pkgName: String?)
    fun launchCheckDBExist(info: MetaAppInfo?)

    fun downloadUpdate(info: MetaAppInfo?, priority: Int,
                       showProgress: Boolean, residBean: ResIdBean?, currentProgress: Long = 0)

    /**
     * isVirtual selects between two separate update file locations for the same package.
     */
    fun getUpdateFile(info: MetaAppInfo, isVirtual: Boolean): File
    fun getUpdateParentDir(pkgName: String, isVirtual: Boolean): File
    fun deleteUpdateFile(pkgName: String, isVirtual: Boolean)
    fun checkIsCotainInDownQueue(pkgName: String): Boolean

    /**
     * Reports only success or failure. The overload below also reports progress as a pair of Long
     * values and completes with two Boolean flags.
     */
    fun startDownloadFile(
        file: File,
        onlyKey: String,
        priority: Int,
        url: String,
        currentProgress: Long, callback: (success: Boolean) -> Unit
    )

    fun startDownloadFile(
        file: File,
        onlyKey: String, priority: Int, url: String, currentProgress: Long,
        onProgress: (Long, Long) -> Unit,  //进度回调
        onComplete: (Boolean, Boolean) -> Unit
    )



    /**
     * Read per package, like getDownloadFloat and getDownloadInt, but for update downloads.
     */
    fun getUpdateDownloadPercent(pkgName: String): Float

    //安装虚拟版
    fun installVirtualFromFile(info: MetaAppInfo?, apkFile: File?, result: ((resultFlag: Int?,percent: Float?)->Unit)?)

}
