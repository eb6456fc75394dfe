/*
 * Bridges the download library's first-progress callback to a Kotlin three-argument function,
 * boxing request id, download offset and cost into Long values in that order.
 */
package com.meta.box.data.interactor;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DownloadFirstProgressListener implements IDownloadFirstProgress {

    public final Function3<Long, Long, Long, Unit> callback;

    public DownloadFirstProgressListener(Function3<? super Long, ? super Long, ? super Long, Unit> callback) {
        // Unchecked cast from the wildcard type; with erasure it cannot fail here, and on only
        // ever passes Long values.
        this.callback = (Function3<Long, Long, Long, Unit>) callback;
    }

    @Override
    public final void on(long reqId, long downloadOffset, long cost) {
        this.callback.invoke(Long.valueOf(reqId), Long.valueOf(downloadOffset), Long.valueOf(cost));
    }
}
