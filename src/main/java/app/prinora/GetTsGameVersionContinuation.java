package app.prinora;

import com.meta.box.ui.detail.room2.TSGameRoomViewModel;

import cw.d_2;
import ew.c_2;
import ew.e_2;

/**
 * Holds getTsGameVersion's state between resumptions.
 */
@e_2(c = "com.meta.box.ui.detail.room2.TSGameRoomViewModel", f = "TSGameRoomViewModel.kt", l = {40}, m = "getTsGameVersion")
public final class GetTsGameVersionContinuation extends c_2 {
    public long gameId;
    public int label;
    public Object result;
    public TSGameRoomViewModel savedViewModel;
    public final TSGameRoomViewModel viewModel;

    public GetTsGameVersionContinuation(TSGameRoomViewModel tSGameRoomViewModel, d_2<? super GetTsGameVersionContinuation> continuation) {
        super((d_2) continuation);
        this.viewModel = tSGameRoomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // The continuation goes second here, before the boolean, unlike createVipRoom.
        return this.viewModel.getTsGameVersion(0L, this, false);
    }
}
