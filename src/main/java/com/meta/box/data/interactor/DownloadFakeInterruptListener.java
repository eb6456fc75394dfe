/*
 * Adapts a Kotlin no-argument callback to the download library's fake-interrupt interface; on
 * ignores its int argument and invokes the callback on every call.
 */
package com.meta.box.data.interactor;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadFakeInterruptListener implements IDownloadFakeInterrupt {

    public final Function0<Unit> callback;

    public DownloadFakeInterruptListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void on(int i) {
        this.callback.invoke();
    }
}
