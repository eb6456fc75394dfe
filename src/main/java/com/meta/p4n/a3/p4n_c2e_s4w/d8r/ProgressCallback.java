/*
 * Forwards each progress update, with finished and total length, to
 * DownloadTaskBuilder.defaultProgress.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import logging.Logger2;
import logging.LogTree;

public final class ProgressCallback implements IDownloadProgress {

     /**
      * Tags L with the given key, then returns msg followed by the throwable's toString.
      */
     public static String formatErrorMessage(LogTree L, String __ERROR_KEY__, String msg, Throwable e) {L.tag(__ERROR_KEY__);return new StringBuilder(msg).append(e).toString();}

    @Override
    public void on(long finishLen, long totalLen) {
        DownloadTaskBuilder.defaultProgress(finishLen,totalLen);
    }
}
