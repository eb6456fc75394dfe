/*
 * Exception for zip rebuild failures. Every constructor forwards a caller-chosen errorCode to
 * __ErrorCodeException__, while the overrides fix the reason "ZipRebuildError" and the kind code
 * 12.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

public class ZipRebuildException
        extends __ErrorCodeException__ {
    public ZipRebuildException(long errorCode) {
        super(errorCode);
    }

    public ZipRebuildException(String message, long errorCode) {
        super(message, errorCode);
    }

    public ZipRebuildException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public ZipRebuildException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.ZIP_REBUILD_ERROR;
    }

    /**
     * The kind code is fixed at 12, whatever errorCode was passed to the constructor.
     */
    @Override
    public long getMySig() {
        return ErrorCodeConst.ZIP_REBUILD_EXCEPTION;
    }
}
