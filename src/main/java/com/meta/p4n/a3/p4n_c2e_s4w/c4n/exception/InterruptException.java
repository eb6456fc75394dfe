package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is INTERRUPT_ERROR.
 */
public class InterruptException extends __ErrorCodeException__ {
    public InterruptException(long errorCode) {
        super(errorCode);
    }

    public InterruptException(String message, long errorCode) {
        super(message, errorCode);
    }

    public InterruptException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public InterruptException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.INTERRUPT_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.INTERRUPT_EXCEPTION;
    }
}
