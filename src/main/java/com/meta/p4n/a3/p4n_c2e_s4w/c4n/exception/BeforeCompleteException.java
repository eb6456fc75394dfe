package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is BEFORE_COMPLETE_ERROR.
 */
public class BeforeCompleteException extends __ErrorCodeException__ {
    public BeforeCompleteException(long errorCode) {
        super(errorCode);
    }

    public BeforeCompleteException(String message, long errorCode) {
        super(message, errorCode);
    }

    public BeforeCompleteException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public BeforeCompleteException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.BEFORE_COMPLETE_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.BEFORE_COMPLETE_EXCEPTION;
    }
}
