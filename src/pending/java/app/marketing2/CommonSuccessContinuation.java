/*
 * Continuation frame for MarketingDispatcher's suspending success handler. marketingData holds the
 * data across the suspension, and invokeSuspend records the result and re-enters
 * MarketingDispatcher.onCommonSuccess with owner and itself.
 */
package app.marketing2;

import com.meta.box.data.model.marketingarea.MarketingData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.marketingarea.util.MarketingRequest", f = "MarketingRequest.kt", l = {112}, m = "onCommonSuccess")
public final class CommonSuccessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MarketingData marketingData;
    public final MarketingDispatcher owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit over the saved step, e.g. label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return MarketingDispatcher.onCommonSuccess(owner, null, this);
    }

    public CommonSuccessContinuation(MarketingDispatcher marketingDispatcher, Continuation<? super CommonSuccessContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = marketingDispatcher;
    }
}
