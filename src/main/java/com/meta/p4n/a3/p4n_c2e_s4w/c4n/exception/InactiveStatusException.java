package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is INACTIVE_STATUS_ERROR.
 */
public class InactiveStatusException extends __ErrorCodeException__ {
    public InactiveStatusException(long errorCode) {
        super(errorCode);
    }

    public InactiveStatusException(String message, long errorCode) {
        super(message, errorCode);
    }

    public InactiveStatusException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public InactiveStatusException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.INACTIVE_STATUS_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.UNEXPECTED_STATUS_EXCEPTION;
    }
}
