/*
 * Turns the end of a download into one Triple resumed on a waiting coroutine: true, false or null
 * for success, failure or cancel, then a status text, then a Pair of a long code and a throwable.
 * Cancels are also reported to the game downloader's interrupt tracking. Other failures are posted
 * to the crash reporter unless the raw throwable is an __ErrorCodeException__.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.exception.ErrorCode;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.util.DownloadCalriVioError;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.tencent.bugly.crashreport.CrashReport;
import app.util2.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Triple;
import kotlinx.coroutines.CancellableContinuation;

public final class DownloadCompleteCallback implements IDownloadComplete {

    /**
     * Each branch of on ends in one resumeWith on this continuation, then returns.
     */
    public final CancellableContinuation<Triple<Boolean, String, ? extends Pair<Long, ? extends Throwable>>> continuation;
    public final MetaAppInfoEntity appInfo;
    public final String packageName;
    public final int taskType;
    public final long startTime;
    public final GameDownloaderInteractor gameDownloader;
    public final ResIdBean resIdBean;

    public DownloadCompleteCallback(GameDownloaderInteractor downloader, MetaAppInfoEntity info, ResIdBean bean, String pkg, int type, long time, CancellableContinuation cont) {
        this.gameDownloader = downloader;
        this.appInfo = info;
        this.resIdBean = bean;
        this.packageName = pkg;
        this.taskType = type;
        this.startTime = time;
        this.continuation = cont;
    }

    @Override
    public final void on(boolean success, boolean cancel, Throwable throwable, final long code, IDownloadCacheCleanup iDownloadCacheCleanup) {
        // A RetryException is replaced by its cause, if it has one, so the checks below see the
        // underlying error; the cancel, storage and network results still carry the raw throwable.
        Throwable errorCodeException = throwable;
        if ((errorCodeException instanceof RetryException)) {
            Throwable cause = errorCodeException.getCause();
            if (cause != null) {
                errorCodeException = cause;
            }
        }
        Continuation resultContinuation = this.continuation;
        // Cancel is tested before success, so a call with both flags set reports an interrupt.
        if (cancel) {
            this.gameDownloader.trackDownloadInterrupt(this.appInfo, this.resIdBean, 1, this.packageName, this.taskType, this.startTime, 1);
            resultContinuation.resumeWith(new Triple<>(null, "interrupt", new Pair<>(AppUtils.errorCodeToLong(ErrorCode.CODE_INTERRUPT), throwable)));
            return;
        }
        if (success) {
            resultContinuation.resumeWith(new Triple<>(true, "succeed", new Pair<>(AppUtils.errorCodeToLong(ErrorCode.CODE_SUCCESS), null)));
            return;
        }
        // These checks use the unwrapped error, so a RetryException caused by a NetException takes
        // the network branch.
        if (errorCodeException instanceof StorageNotEnoughException) {
            resultContinuation.resumeWith(new Triple<>(false, "storageNotEnough", new Pair<>(AppUtils.errorCodeToLong(ErrorCode.CODE_DISK_STORAGE_NOT_ENOUGH), throwable)));
            return;
        }
        if (errorCodeException instanceof NetException) {
            resultContinuation.resumeWith(new Triple<>(false, "netException", new Pair<>(AppUtils.errorCodeToLong(ErrorCode.CODE_NETWORK_ERROR_ERROR), throwable)));
            return;
        }
        // Other failures keep the caller's code in the text, e.g. code 500 with message timeout
        // gives code:500,msg:timeout; a null message prints as null.
        final String result = "code:" + code + ",msg:" + errorCodeException.getMessage();
        // Tests the raw throwable, so a RetryException wrapping an __ErrorCodeException__ is still
        // posted.
        if (!(throwable instanceof __ErrorCodeException__)) {
            CrashReport.postCatchedException(new DownloadCalriVioError("downloadPatch error " + code, errorCodeException));
        }
        // Unlike the branches above, the Pair holds the code as received and the unwrapped error.
        resultContinuation.resumeWith(new Triple<>(false, result, new Pair<>(code, errorCodeException)));
    }

}
