/*
 * Holds the saved state of one suspended AssistUtil.retry call: two ints, a long and a
 * one-argument function kept between suspensions, plus the pending result and a resume label.
 */
package assist.util;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.assist.library.util.AssistUtil", f = "AssistUtil.kt", l = {130, 134, 138}, m = "retry")
public final class AssistUtilRetryContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public long J$0;
    public Function1 L$0;
    public Object result;
    public int label;
    public final /* synthetic */ AssistUtil this$0;

    public AssistUtilRetryContinuation(AssistUtil assistUtil, Continuation<? super AssistUtilRetryContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = assistUtil;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, e.g. label 3 becomes -2147483645, to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters retry with this object as its continuation, so it can resume from the saved
        // label and fields.
        return this.this$0.retry(0, 0L, null, this);
    }
}
