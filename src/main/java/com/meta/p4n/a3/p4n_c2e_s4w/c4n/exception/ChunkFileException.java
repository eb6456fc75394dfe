package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * The errorCode argument records where the failure was raised; the reason is CHUNK_FILE_ERROR.
 */
public class ChunkFileException extends __ErrorCodeException__ {
    public ChunkFileException(long errorCode) {
        super(errorCode);
    }

    public ChunkFileException(String message, long errorCode) {
        super(message, errorCode);
    }

    public ChunkFileException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }

    public ChunkFileException(Throwable cause, long errorCode) {
        super(cause, errorCode);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.CHUNK_FILE_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.CHUNK_FILE_EXCEPTION;
    }
}
