/*
 * Suspended-call frame for DomainConfigApi.getConfig$suspendImpl, which has one suspension point.
 * Its fields keep that function's locals across the suspension: an api, a map, an iterator, a key,
 * an index and a DomainConfig. state tracks where to resume, and result receives the resumed
 * value. fetcher is fixed at construction and is the instance the call is made on when the
 * function is re-entered.
 */
package app.domain;

import com.meta.pandora.data.entity.DomainConfig;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.meta.pandora.function.domain.DomainConfigApi", f = "DomainConfigApi.kt", l = {48}, m = "getConfig$suspendImpl")
public final class DomainConfigContinuation extends ContinuationImpl {
    public DomainConfigApi api;
    public Map config;
    public DomainConfig domainConfig;
    public int index;
    public int state;
    public Iterator iterator;
    public String key;
    public Object result;
    public final DomainConfigApi fetcher;

    public DomainConfigContinuation(DomainConfigApi domainConfigApi, Continuation<? super DomainConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.fetcher = domainConfigApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks this frame as being resumed. The function is then
        // re-entered with this frame and null for its other two arguments.
        this.state |= Integer.MIN_VALUE;
        return DomainConfigApi.getConfig$suspendImpl(this.fetcher, null, null, this);
    }
}
