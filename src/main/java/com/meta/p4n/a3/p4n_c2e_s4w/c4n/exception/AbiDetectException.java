package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorReasonConst;

/**
 * Reported (not thrown) by the net installer about a lib entry of packageName it met with no
 * usable abi.
 */
public class AbiDetectException extends __ErrorCodeException__ {
    public AbiDetectException(String packageName, boolean fullLib, Object entry) {
        super("package:" + packageName + " fullLib:" + fullLib + " entry:" + entry, ErrorCodeConst.NET_INSTALLER);
    }

    @Override
    public String errorReason() {
        return ErrorReasonConst.UNZIP_LIB_SO_ERROR;
    }

    @Override
    public long getMySig() {
        return ErrorCodeConst.UNZIP_LIB_SO_EXCEPTION;
    }
}
