/*
 * Forwards each progress event from the download library to a LongPairCallbackAdapter, boxing
 * offset and total into Long values in that order.
 */
package com.meta.box.data.interactor;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadProgressListener implements IDownloadProgress {

    public final Function2<Long, Long, Unit> callback;

    public DownloadProgressListener(LongPairCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void on(long offset, long total) {
        this.callback.invoke(Long.valueOf(offset), Long.valueOf(total));
    }
}
