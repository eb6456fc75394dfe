package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is UNEXPECTED_STATUS_ERROR.
 */
public class UnexpectedStatusException extends __ErrorCodeException__ {
    public UnexpectedStatusException(long errorCode) {
        super(errorCode);
    }

    public UnexpectedStatusException(String message, long errorCode) {
        super(message, errorCode);
    }

    public UnexpectedStatusException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public UnexpectedStatusException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.UNEXPECTED_STATUS_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.UNEXPECTED_STATUS_EXCEPTION;
    }
}
