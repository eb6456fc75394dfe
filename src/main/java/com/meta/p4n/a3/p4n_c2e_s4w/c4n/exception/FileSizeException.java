package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is FILE_SIZE_ERROR.
 */
public class FileSizeException extends __ErrorCodeException__ {
    public FileSizeException(long errorCode) {
        super(errorCode);
    }

    public FileSizeException(String message, long errorCode) {
        super(message, errorCode);
    }

    public FileSizeException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public FileSizeException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.FILE_SIZE_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.FILE_SIZE_EXCEPTION;
    }
}
