package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is INVALID_ERROR.
 */
public class InvalidException extends __ErrorCodeException__ {
    public InvalidException(long errorCode) {
        super(errorCode);
    }

    public InvalidException(String message, long errorCode) {
        super(message, errorCode);
    }

    public InvalidException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public InvalidException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.INVALID_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.INVALID_EXCEPTION;
    }
}
