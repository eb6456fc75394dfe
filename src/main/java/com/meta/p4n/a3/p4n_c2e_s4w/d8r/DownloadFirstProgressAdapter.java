package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;

import logging.Logger2;

/** A first progress nobody listens to: only logged. */
public final class DownloadFirstProgressAdapter implements IDownloadFirstProgress {
    @Override
    public void on(long costTime, long total, long progress) {
        Logger2.logger.d("<h4xd6d> first progress %s/%s after %s ms", progress, total, costTime);
    }
}
