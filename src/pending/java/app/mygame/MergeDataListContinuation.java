/*
 * Suspension state for the view model's mergeDataList. It keeps the list being merged. On resume
 * it records the result, sets the label's sign bit and calls mergeDataList again with itself,
 * passing null for both other arguments.
 */
package app.mygame;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.mygame.MyGameViewModel", f = "MyGameViewModel.kt", l = {207}, m = "mergeDataList")
public final class MergeDataListContinuation extends ContinuationImpl {
    public ArrayList mergedList;
    public Object result;
    // Resume point of the call. invokeSuspend changes only its sign bit.
    public int label;
    public final MyGameViewModel viewModel;

    public MergeDataListContinuation(MyGameViewModel myGameViewModel, Continuation<? super MergeDataListContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = myGameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return  MyGameViewModel.mergeDataList(this.viewModel, null, null, this);
    }
}
