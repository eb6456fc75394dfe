package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is FILE_ERROR.
 */
public class FileException extends __ErrorCodeException__ {
    public FileException(long errorCode) {
        super(errorCode);
    }

    public FileException(String message, long errorCode) {
        super(message, errorCode);
    }

    public FileException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public FileException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.FILE_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.FILE_EXCEPTION;
    }
}
