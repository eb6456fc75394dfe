/*
 * Handles an error from the update download flow. A SkipPatchException becomes a DownloadApk
 * emitted to the collector, built from the failed process's updateInfo, "patch" and the exception
 * text. Any other error emits nothing: it is logged with its stack trace and sent to Bugly wrapped
 * in CatchUpdateException.
 */
package com.meta.box.data.interactor

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class CatchSkipPatchHandler(
    private val interactor: UpdateAppInteractor
) {
    suspend operator fun invoke(
        collector: FlowCollector<DownloadApk>,
        error: Throwable
    ) {
        if (error is SkipPatchException) {
            Logger2.info("update-patch catchSkipError $error")
            collector.emit(
                DownloadApk(
                    error.process.updateInfo,
                    "patch",
                    error.toString()
                )
            )
        } else {
            Logger2.info(
                "update-patch catchSkipError amazing error %s",
                Log.getStackTraceString(error)
            )
            CrashReport.postCatchedException(CatchUpdateException(error))
        }
    }
}
