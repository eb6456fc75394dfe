/*
 * Holds the suspended state of StorageSpaceClearViewModel.getDelFlag, with the game field keeping
 * the game in progress. invokeSuspend stores the result and re-enters getDelFlag with this object.
 */
package belrebex;

import com.meta.box.data.model.SpaceGameInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.space.StorageSpaceClearViewModel", f = "StorageSpaceClearViewModel.kt", l = 245, m = "getDelFlag")
public final class GetDelFlagContinuation extends ContinuationImpl {
    public SpaceGameInfo game;
    public int label;
    public final StorageSpaceClearViewModel owner;
    public Object result;

    public GetDelFlagContinuation(StorageSpaceClearViewModel owner, Continuation<? super GetDelFlagContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption under Kotlin's continuation convention; null is
        // passed as the second argument.
        this.label |= Integer.MIN_VALUE;
        return StorageSpaceClearViewModel.getDelFlag(this.owner, null, this);
    }
}
