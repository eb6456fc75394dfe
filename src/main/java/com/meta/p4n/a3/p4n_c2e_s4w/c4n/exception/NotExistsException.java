package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is NOT_EXIST_ERROR.
 */
public class NotExistsException extends __ErrorCodeException__ {
    public NotExistsException(long errorCode) {
        super(errorCode);
    }

    public NotExistsException(String message, long errorCode) {
        super(message, errorCode);
    }

    public NotExistsException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public NotExistsException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.NOT_EXIST_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.NOT_EXISTS_EXCEPTION;
    }
}
