/*
 * Saved state for the view model's suspending internalDeleteGame call. Its fields carry the game
 * item and view model across a suspension. On resume it stores the result, marks the label and
 * re-enters internalDeleteGame with itself as the continuation.
 */
package app.mygame;

import com.meta.box.data.model.MyGameItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.mygame.MyGameViewModel", f = "MyGameViewModel.kt", l = {314}, m = "internalDeleteGame")
public final class InternalDeleteGameContinuation extends ContinuationImpl {
    public MyGameItem gameItem;
    public MyGameViewModel viewModel;
    public Object result;
    public int label;
    public final MyGameViewModel viewModelOwner;

    public InternalDeleteGameContinuation(MyGameViewModel myGameViewModel, Continuation<? super InternalDeleteGameContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModelOwner = myGameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits of label, so
        // label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return MyGameViewModel.internalDeleteGame(this.viewModelOwner, null, this);
    }
}
