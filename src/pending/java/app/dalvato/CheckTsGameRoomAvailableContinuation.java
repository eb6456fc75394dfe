/*
 * Saved frame for the suspending checkTSGameRoomAvailable call. It carries the context, game id
 * and data across its suspension points and re-enters the launcher when resumed.
 */
package app.dalvato;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher", f = "MgsGameLauncher.kt", l = {109, 110, 110}, m = "checkTSGameRoomAvailable")
public final class CheckTsGameRoomAvailableContinuation extends ContinuationImpl {
    public Object data;
    public Context context;
    public String tsGameId;
    public Object result;
    public int labelBits;
    public final MgsGameLauncher launcher;

    public CheckTsGameRoomAvailableContinuation(MgsGameLauncher launcher, Continuation<? super CheckTsGameRoomAvailableContinuation> continuation) {
        super((Continuation) continuation);
        this.launcher = launcher;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelBits marks a resumption. The call passes nulls and false, leaving
        // the launcher to read its state from this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.launcher.checkTSGameRoomAvailable(null, null, null, this, false);
    }
}
