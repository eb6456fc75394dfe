/*
 * Installs a downloaded APK for an app entry and reports the result through one callback taking a
 * success flag, a long error code and a throwable. prepareInstall always runs first.
 * Virtual-assist entries then go through the AssistPlugin bridge. All other entries go to
 * installApk as a private update on the download queue, with the APK given as a file: path.
 */
package com.meta.box.data.interactor

import assist.AssistPlugin
import com.meta.box.data.model.exception.ErrorCode
import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2
import app.util2.AppUtils
import java.io.File

suspend fun GameDownloaderInteractor.installVA(
    apkFile: File,
    metaAppInfo: MetaAppInfoEntity,
    callback: (
        success: Boolean,
        uuid: Long, // 错误码
        ex: Throwable?,
    ) -> Unit,
) {

    // Prefixing a slash when one is missing lets "file:" form a path URI, so "data/a.apk" becomes
    // "file:/data/a.apk".
    val filePath = apkFile.absolutePath.let {
        if (it.startsWith('/')) it else "/$it"
    }
    val tmpPath = "file:$filePath"

    prepareInstall(metaAppInfo, 0)

    // The bridge's asynchronous result is reported with the success code. If installUpdate itself
    // returns false, the callback is also called with the assist failure code.
    if (metaAppInfo.isVirtualAssist) {
        AssistPlugin.bridge.installUpdate(
            metaAppInfo.id,
            metaAppInfo.packageName,
            metaAppInfo.remoteCentralDirectorySHA1,
        ) { result ->
            callback(result, AppUtils.errorCodeToLong(ErrorCode.CODE_SUCCESS), null)
        }.takeIf {
            !it
        }?.let {
            callback(
                false,
                AppUtils.errorCodeToLong(ErrorCode.CODE_ASSIST_INSTALL_UPDATE_FAILURE),
                Exception("failed for assist64")
            )
        }

        // This return keeps assist entries away from installApk.
        return
    }

    // The two parts of this size pair are passed by position as installApk's size arguments.
    val sizeInfo = downloadSizeInfo(0, apkFile.length())

    installApk(
        metaAppInfo = metaAppInfo,
        packageName = metaAppInfo.packageName,
        apkFilePath = tmpPath,
        fileSize = apkFile.length(),
        updateTag = "install-update-${GameDownloaderInteractor.versionTag(metaAppInfo)}",
        minNicVer = 0f,
        channelId = 1,
        privateQueue = downloadQueue(),
        privateUpdate = true,
        sizeInfo.first,
        sizeInfo.second,
        patchUpdate = metaAppInfo.isSupportUpdateByPatch,
        // 中断回调
        interrupted = {
            Logger2.info("installVa interrupt")
            callback(
                false,
                AppUtils.errorCodeToLong(ErrorCode.CODE_INTERRUPT),
                Exception("interrupt")
            )
        },
        removeOldApk = {

        },
        forceReRegister = { _, _, _ ->

        },
        // 进度回调
        progressUpdate = { total, curr ->
            val percent: Float = curr.toFloat() / total.toFloat()
            Logger2.info("installVa percent:%s", percent)
        },
        // 成功回调
        completed = { downloadFile ->
            Logger2.debug(
                "installVa succeed %s, %s, %s",
                metaAppInfo.packageName,
                tmpPath,
                downloadFile,
            )

            callback(true, AppUtils.errorCodeToLong(ErrorCode.CODE_SUCCESS), null)
        },
        // 失败回调
        failed = { code, ex ->
            Logger2.error(ex, "installVa failed %s", code)
            callback(false, code, ex)
        },
        InstallVaCallback,
        // 处理APK安装
        setupInstall = { apk, suc ->
            handleInstalledApk(metaAppInfo, apk, suc)
        },
        0,
        null,
    )
}
