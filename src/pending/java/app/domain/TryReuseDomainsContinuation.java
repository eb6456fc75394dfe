/*
 * Suspended-call frame for DomainManager.tryToReuseKeyDomains, which has one suspension point. The
 * iterator field keeps that function's iteration across the suspension, and label tracks where to
 * resume. On resume, the incoming value is stored in result and the function is called again on
 * the manager fixed at construction.
 */
package app.domain;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.meta.pandora.function.domain.DomainManager", f = "DomainManager.kt", l = {144}, m = "tryToReuseKeyDomains")
public final class TryReuseDomainsContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public Object result;
    public final DomainManager manager;

    public TryReuseDomainsContinuation(DomainManager domainManager, Continuation<? super TryReuseDomainsContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = domainManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set to mark this frame as being resumed before the function is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return DomainManager.tryToReuseKeyDomains(this.manager, this);
    }
}
