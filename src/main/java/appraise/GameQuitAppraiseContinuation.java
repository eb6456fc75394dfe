/*
 * Holds the resumable state of the handler's onGameQuit, which can suspend. Its fields keep locals
 * across the suspension, label records the step reached, and resuming re-enters onGameQuit with
 * this object.
 */
package appraise;

import androidx.navigation.fragment.NavHostFragment;

import com.meta.box.data.model.game.GameQuitInfo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.appraise.GameQuitAppraiseHandler",
        f = "GameQuitAppraiseHandler.kt", l = {55}, m = "onGameQuit")
public final class GameQuitAppraiseContinuation extends ContinuationImpl {
    // 挂起点之间保存的局部变量
    public GameAppraiseHandler savedHandler;
    public GameQuitInfo savedQuitInfo;
    public NavHostFragment savedNavHostFragment;
    public long savedLong;
    public Object result;
    public int label;
    public final GameAppraiseHandler handler;

    public GameQuitAppraiseContinuation(GameAppraiseHandler appraiseHandler, Continuation<? super GameQuitAppraiseContinuation> continuation) {
        super((Continuation) continuation);
        this.handler = appraiseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed. onGameQuit can then recognise
        // it and continue from label and the saved fields rather than start over.
        this.label |= Integer.MIN_VALUE;
        return this.handler.onGameQuit(null, null, this);
    }
}
