/*
 * Carries the suspended state of EmulatorGameInteractor.isEmulatorGameInstalled and, on resume,
 * calls that method again with itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.EmulatorGameInteractor", f = "EmulatorGameInteractor.kt", l = 81, m = "isEmulatorGameInstalled")
public final class EmulatorGameInstalledContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmulatorGameInteractor interactor;

    public EmulatorGameInstalledContinuation(EmulatorGameInteractor emulator, Continuation<? super EmulatorGameInstalledContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = emulator;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Sets the sign bit of label while keeping its low bits, e.g. 1 becomes Integer.MIN_VALUE
        // + 1.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; this object supplies the continuation.
        return this.interactor.isEmulatorGameInstalled(null, this);
    }

}
