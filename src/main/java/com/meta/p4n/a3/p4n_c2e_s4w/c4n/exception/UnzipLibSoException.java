/*
 * Exception for failures unpacking lib .so files. Every constructor forwards a caller-chosen
 * errorCode to __ErrorCodeException__, while the overrides fix the reason "UnzipLibSoError" and
 * the kind code 15.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

public class UnzipLibSoException
        extends __ErrorCodeException__ {
    public UnzipLibSoException(long errorCode) {
        super(errorCode);
    }

    public UnzipLibSoException(String message, long errorCode) {
        super(message, errorCode);
    }

    public UnzipLibSoException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public UnzipLibSoException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.UNZIP_LIB_SO_ERROR;
    }

    /**
     * The kind code is fixed at 15, whatever errorCode was passed to the constructor.
     */
    @Override
    public long getMySig() {
        return ErrorCodeConst.UNZIP_LIB_SO_EXCEPTION;
    }
}
