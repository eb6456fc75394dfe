package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * A downloader failure with a code: errorCode tells where it was raised (ErrorCodeConst source
 * codes) and getMySig what kind it is (ErrorCodeConst kind codes); getCode packs both.
 */
public abstract class __ErrorCodeException__ extends Exception {
    private final long errorCode;

    public __ErrorCodeException__(long errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public __ErrorCodeException__(String message, long errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public __ErrorCodeException__(String message, Throwable cause, long errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public __ErrorCodeException__(Throwable cause, long errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    /** Where the failure was raised. */
    public long getErrorCode() {
        return errorCode;
    }

    /** The source code in the high bits and the kind in the low 16 bits: source 1, kind 7 gives 65543. */
    public long getCode() {
        return (errorCode << 16) | (getMySig() & 0xffffL);
    }

    public abstract String errorReason();

    public abstract long getMySig();
}
