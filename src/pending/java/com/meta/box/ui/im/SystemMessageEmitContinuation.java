/*
 * Holds the suspended state of SubGroupKeyCollector.emit: the saved collector, the resume result
 * and the label. When resumed, invokeSuspend stores the result, sets the sign bit of label and
 * calls emit again with this continuation.
 */
package com.meta.box.ui.im;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.im.SystemMessageDetailFragment$init$10$2", f = "SystemMessageDetailFragment.kt", l = {106}, m = "emit")
public final class SystemMessageEmitContinuation extends ContinuationImpl {
    public SubGroupKeyCollector savedCollector;
    public Object result;
    public int label;
    public final SubGroupKeyCollector<Object> collector;

    public SystemMessageEmitContinuation(SubGroupKeyCollector<Object> subGroupKeyCollector, Continuation<? super SystemMessageEmitContinuation> continuation) {
        super((Continuation) continuation);
        this.collector = subGroupKeyCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit marks this continuation as being
        // resumed rather than newly created, e.g. label 1 becomes 1 | Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(this);
    }
}
