/*
 * Declares four suspending gateway calls: query yields a Response2, begin an Outcome, while submit
 * and sync finish with Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Gateway {

    /**
     * Seen from Java, each method takes a continuation and returns Object, either its result or
     * the coroutine-suspended marker.
     */
    Object query(InterceptorParams params, Continuation<? super Response2> continuation);

    /**
     * Outcome documents itself as the result of begin.
     */
    Object begin(InterceptorParams params, InterceptorChainStep step, Continuation<? super Outcome> continuation);

    Object submit(ProcessResult result, Continuation<? super Unit> continuation);

    Object sync(InterceptorParams params, Continuation<? super Unit> continuation);
}
