/*
 * Keeps the state of StorageSpaceClearViewModel.checkClearGame across a suspension. The games and
 * viewModel fields hold its locals, label records where it paused, and invokeSuspend resumes it by
 * calling checkClearGame again with this object.
 */
package belrebex;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.space.StorageSpaceClearViewModel", f = "StorageSpaceClearViewModel.kt", l = 274, m = "checkClearGame")
public final class CheckClearGameContinuation extends ContinuationImpl {
    public int label;
    public final StorageSpaceClearViewModel owner;
    public Object result;
    public ArrayList games;
    public StorageSpaceClearViewModel viewModel;

    public CheckClearGameContinuation(StorageSpaceClearViewModel storageSpaceClearViewModel, Continuation<? super CheckClearGameContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = storageSpaceClearViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label follows Kotlin's continuation convention for marking a
        // resumption, so checkClearGame reuses this object.
        this.label |= Integer.MIN_VALUE;
        return StorageSpaceClearViewModel.checkClearGame(this.owner, this);
    }
}
