/*
 * Suspension frame for createVipRoom in the game room view model, which the annotation records as
 * suspending at two points; the game id, room title, two flags and saved view model are held here
 * between them, and resuming calls createVipRoom again with this frame.
 */
package app.prinora;

import com.meta.box.ui.detail.room2.TSGameRoomViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.detail.room2.TSGameRoomViewModel", f = "TSGameRoomViewModel.kt", l = {112, 113}, m = "createVipRoom")
public final class CreateVipRoomContinuation extends ContinuationImpl {
    public long gameId;
    public boolean firstFlag;
    public boolean secondFlag;
    public int label;
    public String roomTitle;
    public Object result;
    public TSGameRoomViewModel savedViewModel;
    public final TSGameRoomViewModel viewModel;

    public CreateVipRoomContinuation(TSGameRoomViewModel tSGameRoomViewModel, Continuation<? super CreateVipRoomContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = tSGameRoomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // createVipRoom receives this frame as its continuation, and its result is returned
        // unchanged to whoever resumed it.
        return this.viewModel.createVipRoom(0L, null, false, false, this);
    }
}
