/*
 * Suspended-call frame for GameDetailViewModel.getInfoByGameId, which has one suspension point.
 * model keeps a local across the suspension, and label tracks where to resume. On resume, the
 * incoming value is stored in result and the function is called again on the view model fixed at
 * construction, with this frame.
 */
package app.gamedetail2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.meta.box.ui.detail.origin.GameDetailViewModel", f = "GameDetailViewModel.kt", l = {141}, m = "getInfoByGameId")
public final class GetInfoByGameIdContinuation extends ContinuationImpl {
    public int label;
    public GameDetailViewModel model;
    public Object result;
    public final GameDetailViewModel viewModel;

    public GetInfoByGameIdContinuation(GameDetailViewModel gameDetailViewModel, Continuation<? super GetInfoByGameIdContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this frame as being resumed. The function is then re-entered
        // with 0L and this frame.
        this.label |= Integer.MIN_VALUE;
        return GameDetailViewModel.getInfoByGameId(this.viewModel, 0L, this);
    }
}
