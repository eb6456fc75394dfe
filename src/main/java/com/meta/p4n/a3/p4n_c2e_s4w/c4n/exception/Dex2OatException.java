/*
 * Exception for dex2oat failures. Every constructor forwards to __ErrorCodeException__ with an
 * errorCode chosen by the caller, while the overrides fix the reason "Dex2OatError" and the kind
 * DEX2OAT_EXCEPTION (14).
 */
package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

public class Dex2OatException
        extends __ErrorCodeException__ {
    public Dex2OatException(long errorCode) {
        super(errorCode);
    }

    public Dex2OatException(String message, long errorCode) {
        super(message, errorCode);
    }

    public Dex2OatException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public Dex2OatException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.DEX_2_OAT_ERROR;
    }

    /**
     * Reports DEX2OAT_EXCEPTION (14), not the separate DEX2OAT constant (7).
     */
    @Override
    public long getMySig() {
        return ErrorCodeConst.DEX2OAT_EXCEPTION;
    }
}
