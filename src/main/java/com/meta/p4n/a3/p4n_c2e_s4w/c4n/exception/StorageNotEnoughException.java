package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is STORAGE_NOT_ENOUGH_ERROR.
 */
public class StorageNotEnoughException extends __ErrorCodeException__ {
    public StorageNotEnoughException(long errorCode) {
        super(errorCode);
    }

    public StorageNotEnoughException(String message, long errorCode) {
        super(message, errorCode);
    }

    public StorageNotEnoughException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public StorageNotEnoughException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.STORAGE_NOT_ENOUGH_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.STORAGE_NOT_ENOUGH_EXCEPTION;
    }
}
