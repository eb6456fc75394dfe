package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is NULL_ERROR.
 */
public class NullException extends __ErrorCodeException__ {
    public NullException(long errorCode) {
        super(errorCode);
    }

    public NullException(String message, long errorCode) {
        super(message, errorCode);
    }

    public NullException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public NullException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.NULL_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.NULL_EXCEPTION;
    }
}
