package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is DOWNLOAD_INFO_ERROR.
 */
public class DownloadInfoException extends __ErrorCodeException__ {
    public DownloadInfoException(long errorCode) {
        super(errorCode);
    }

    public DownloadInfoException(String message, long errorCode) {
        super(message, errorCode);
    }

    public DownloadInfoException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public DownloadInfoException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.DOWNLOAD_INFO_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.DOWNLOAD_INFO_EXCEPTION;
    }
}
