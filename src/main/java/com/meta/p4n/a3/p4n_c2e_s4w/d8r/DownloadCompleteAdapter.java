package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import logging.Logger2;

/** Completion of a task nobody listens to: only logged. */
public final class DownloadCompleteAdapter implements IDownloadComplete {
    @Override
    public void on(boolean succeed, boolean interrupted, Throwable e, long code, IDownloadCacheCleanup cleanup) {
        Logger2.logger.d("<h4xd6d> complete succeed:%s interrupted:%s code:%s %s", succeed, interrupted, code, e);
    }
}
