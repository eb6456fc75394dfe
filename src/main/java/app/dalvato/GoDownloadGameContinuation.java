/*
 * Holds the suspended state of goDownloadGame so the coroutine machinery can resume it. On
 * resumption it stores the delivered result, flags the frame and re-enters the launcher with this
 * object as the continuation.
 */
package app.dalvato;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher", f = "MgsGameLauncher.kt", l = {353, 356}, m = "goDownloadGame")
public final class GoDownloadGameContinuation extends ContinuationImpl {
    public MetaAppInfoEntity appInfo;
    public Fragment fragment;
    public int labelBits;
    public final MgsGameLauncher launcher;
    public Object result;

    public GoDownloadGameContinuation(MgsGameLauncher launcher, Continuation<? super GoDownloadGameContinuation> continuation) {
        super((Continuation) continuation);
        this.launcher = launcher;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of labelBits flags this frame as a resumption. Both arguments are
        // passed as null, which leaves the launcher to read its inputs from this frame.
        this.labelBits |= Integer.MIN_VALUE;
        MgsGameLauncher instance = MgsGameLauncher.INSTANCE;
        return this.launcher.goDownloadGame(null, null, this);
    }
}
