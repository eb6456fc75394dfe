/*
 * Receives exceptions caught during game downloads and reports them to Bugly's crash reporting,
 * except network, interrupt and low-storage exceptions, which are ignored.
 */
package com.meta.box.data.interactor

import com.meta.box.util.DownloadGameCatchError
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCrashHandler
import com.tencent.bugly.crashreport.CrashReport

class DownloadCrashHandler() : IDownloadCrashHandler {
    override fun onCatch(position: String?, exception: Throwable?) {
        when (exception) {
            is NetException, is InterruptException -> {}
            is StorageNotEnoughException -> {}
            else -> {
                // A null exception also lands here, and position and exception must both be
                // non-null, or the !! throws a NullPointerException.
                CrashReport.postCatchedException(DownloadGameCatchError(position!!, exception!!))
            }
        }
    }
}
