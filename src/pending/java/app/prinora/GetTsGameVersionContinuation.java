/*
 * Suspension frame for getTsGameVersion in the game room view model, with one recorded suspension
 * point; it keeps the game id, the saved view model and the resumed result, and on resumption
 * calls getTsGameVersion again with itself as continuation.
 */
package app.prinora;

import com.meta.box.ui.detail.room2.TSGameRoomViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.detail.room2.TSGameRoomViewModel", f = "TSGameRoomViewModel.kt", l = {40}, m = "getTsGameVersion")
public final class GetTsGameVersionContinuation extends ContinuationImpl {
    public long gameId;
    public int label;
    public Object result;
    public TSGameRoomViewModel savedViewModel;
    public final TSGameRoomViewModel viewModel;

    public GetTsGameVersionContinuation(TSGameRoomViewModel tSGameRoomViewModel, Continuation<? super GetTsGameVersionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = tSGameRoomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // The continuation goes in the middle argument, before the trailing flag; the call's
        // result is returned unchanged.
        return this.viewModel.getTsGameVersion(0L, this, false);
    }
}
