package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is PARSE_ZIP_END_ERROR.
 */
public class ParseZipEndException extends __ErrorCodeException__ {
    public ParseZipEndException(long errorCode) {
        super(errorCode);
    }

    public ParseZipEndException(String message, long errorCode) {
        super(message, errorCode);
    }

    public ParseZipEndException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public ParseZipEndException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.PARSE_ZIP_END_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.PARSE_ZIP_END_EXCEPTION;
    }
}
