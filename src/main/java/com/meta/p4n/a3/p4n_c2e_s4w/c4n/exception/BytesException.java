package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is BYTES_ERROR.
 */
public class BytesException extends __ErrorCodeException__ {
    public BytesException(long errorCode) {
        super(errorCode);
    }

    public BytesException(String message, long errorCode) {
        super(message, errorCode);
    }

    public BytesException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public BytesException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.BYTES_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.BYTES_EXCEPTION;
    }
}
