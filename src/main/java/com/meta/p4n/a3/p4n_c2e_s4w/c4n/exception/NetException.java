package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is NET_ERROR.
 */
public class NetException extends __ErrorCodeException__ {
    public NetException(long errorCode) {
        super(errorCode);
    }

    public NetException(String message, long errorCode) {
        super(message, errorCode);
    }

    public NetException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public NetException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.NET_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.NET_EXCEPTION;
    }
}
