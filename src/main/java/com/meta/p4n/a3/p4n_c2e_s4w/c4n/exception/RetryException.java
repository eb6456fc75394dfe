package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is RETRY_ERROR.
 */
public class RetryException extends __ErrorCodeException__ {
    public RetryException(long errorCode) {
        super(errorCode);
    }

    public RetryException(String message, long errorCode) {
        super(message, errorCode);
    }

    public RetryException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public RetryException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.RETRY_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.RETRY_EXCEPTION;
    }
}
