/*
 * Keeps the locals of TrustGameInfoInteractor.getTrustedGameInfoWithLock across suspensions,
 * including the MetaAppInfoEntity, timestamp, force-refresh flag and a TrustGameLockHolder, and
 * calls that method again with itself as the continuation when resumed.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.TrustGameInfoInteractor", f = "TrustGameInfoInteractor.kt", l = {52, 70, 89, 93}, m = "getTrustedGameInfoWithLock")
public final class TrustGameInfoLockContinuation extends ContinuationImpl {
    public long timestamp;
    public MetaAppInfoEntity info;
    public boolean forceRefresh;
    public TrustGameInfoInteractor repository;
    // The lock holder is stored here so it is still reachable after a suspension.
    public TrustGameInfoInteractor.TrustGameLockHolder lock;
    public Object value;
    public int state;
    public final TrustGameInfoInteractor owner;

    public TrustGameInfoLockContinuation(TrustGameInfoInteractor trustGameInfoInteractor, Continuation<? super TrustGameInfoLockContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = trustGameInfoInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so a label of 3 becomes
        // -2147483645.
        this.state |= Integer.MIN_VALUE;
        TrustGameInfoInteractor trustGameInfoInteractor = this.owner;
        // The other arguments are 0L and false; the saved fields travel in this object.
        return trustGameInfoInteractor.getTrustedGameInfoWithLock(0L, this, false);
    }
}
