/*
 * Carries a suspended call of GameManagerModel.mergeDataList. result takes the resumed value, and
 * invokeSuspend re-enters mergeDataList with this object and null for the two other arguments.
 */
package app.parental;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.parental.GameManagerModel", f = "GameManagerModel.kt", l = {148}, m = "mergeDataList")
public final class MergeDataListContinuation extends ContinuationImpl {
    public final GameManagerModel owner;
    public Object result;
    // Resume point of the suspended call; invokeSuspend sets its top bit before re-entering.
    public int state;
    public ArrayList list;

    public MergeDataListContinuation(GameManagerModel owner, Continuation<? super MergeDataListContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption before re-entering the suspend function.
        this.state |= 0x80000000;
        return GameManagerModel.mergeDataList(owner, null, null, this);
    }
}
