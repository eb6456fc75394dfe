/*
 * Holds the suspended state of StorageSpaceClearViewModel.loadData across its suspensions. The
 * load type, refresh flag, game lists and view model fields carry its locals, and label records
 * the pause point reached.
 */
package belrebex;

import com.meta.box.data.base.LoadType;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.space.StorageSpaceClearViewModel", f = "StorageSpaceClearViewModel.kt", l = {114, 133}, m = "loadData")
public final class LoadDataContinuation extends ContinuationImpl {
    public LoadType loadType;
    public ArrayList loadedGames;
    public int label;
    public final StorageSpaceClearViewModel owner;
    public ArrayList newGames;
    public Object result;
    public StorageSpaceClearViewModel viewModel;
    public boolean refresh;

    public LoadDataContinuation(StorageSpaceClearViewModel storageSpaceClearViewModel, Continuation<? super LoadDataContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = storageSpaceClearViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption under Kotlin's continuation convention, and
        // loadData is re-entered with false and this object.
        this.label |= Integer.MIN_VALUE;
        return StorageSpaceClearViewModel.loadData(this.owner, false, this);
    }
}
