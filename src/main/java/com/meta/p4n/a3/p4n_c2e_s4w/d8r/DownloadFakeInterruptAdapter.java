package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;

import logging.Logger2;

/** Connection breaks nobody listens to: only logged. */
public final class DownloadFakeInterruptAdapter implements IDownloadFakeInterrupt {
    @Override
    public void on(int count) {
        Logger2.logger.d("<h4xd6d> fake interrupt %s", count);
    }
}
