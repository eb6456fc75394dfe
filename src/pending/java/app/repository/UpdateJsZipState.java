/*
 * Saved state for a suspending MwRepository.uploadFile call; only the label and the last resumed
 * result are kept.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.repository.MWRepository", f = "MWRepository.kt", l = {49}, m = "updateJsZip")
public final class UpdateJsZipState extends ContinuationImpl {
    public final MwRepository helper;
    public int label;
    public Object result;

    public UpdateJsZipState(MwRepository helper, Continuation<? super UpdateJsZipState> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as resumed via its sign bit, then calls uploadFile on the same
        // repository with null and this state.
        this.label |= Integer.MIN_VALUE;
        return this.helper.uploadFile(null, this);
    }
}
