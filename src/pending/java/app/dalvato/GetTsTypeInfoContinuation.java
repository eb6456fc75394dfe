/*
 * Saved frame for getTsTypeInfo, which has a single suspension point and keeps no arguments here.
 * Only the result and the label travel between calls.
 */
package app.dalvato;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher", f = "MgsGameLauncher.kt", l = 94, m = "getTsTypeInfo")
public final class GetTsTypeInfoContinuation extends ContinuationImpl {
    public final MgsGameLauncher launcher;
    public int labelBits;
    public Object result;

    public GetTsTypeInfoContinuation(MgsGameLauncher launcher, Continuation<? super GetTsTypeInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.launcher = launcher;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Unlike the other frames, this one resumes through a static helper that takes the
        // launcher as its first argument.
        return MgsGameLauncher.getTsTypeInfo(this.launcher, null, this);
    }
}
