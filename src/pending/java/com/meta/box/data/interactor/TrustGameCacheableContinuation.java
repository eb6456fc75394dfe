/*
 * Keeps the cache entry and values of TrustGameInfoInteractor.cacheable across suspensions and,
 * when resumed, saves the resume value and calls cacheable again with itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.TrustGameInfoInteractor", f = "TrustGameInfoInteractor.kt", l = {108, 114}, m = "cacheable")
public final class TrustGameCacheableContinuation extends ContinuationImpl {
    public TrustGameInfoInteractor.TrustGameCacheEntry cacheEntry;
    public Object cacheKey;
    public Object cachedValue;
    public int state;
    public final TrustGameInfoInteractor owner;

    public TrustGameCacheableContinuation(TrustGameInfoInteractor trustGameInfoInteractor, Continuation<? super TrustGameCacheableContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = trustGameInfoInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // cacheKey receives the resume value, whatever its name suggests.
        this.cacheKey = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so a label of 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        TrustGameInfoInteractor trustGameInfoInteractor = this.owner;
        return trustGameInfoInteractor.cacheable(null, null, this);
    }
}
