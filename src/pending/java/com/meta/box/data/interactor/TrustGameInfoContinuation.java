/*
 * Keeps the locals of TrustGameInfoInteractor.getTrustedGameInfo across suspensions, including the
 * key, timestamp, force-refresh flag and a dx.d_2 field, and re-enters that method with itself as
 * the continuation when resumed.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.TrustGameInfoInteractor", f = "TrustGameInfoInteractor.kt", l = {150, 166, 38, 176}, m = "getTrustedGameInfo")
public final class TrustGameInfoContinuation extends ContinuationImpl {
    public Object key;
    public long timestamp;
    public dx.d_2 mutex;
    public boolean forceRefresh;
    public TrustGameInfoInteractor repository;
    public Object value;
    public int state;
    public final TrustGameInfoInteractor owner;

    public TrustGameInfoContinuation(TrustGameInfoInteractor trustGameInfoInteractor, Continuation<? super TrustGameInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = trustGameInfoInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so a label of 2 becomes
        // -2147483646.
        this.state |= Integer.MIN_VALUE;
        // The other arguments are 0L and false; the saved fields travel in this object.
        return this.owner.getTrustedGameInfo(0L, this, false);
    }
}
