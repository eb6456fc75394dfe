/*
 * Saved frame for the suspending startApkGame call, which DebugMetadata lists with six suspension
 * points. Its fields can keep ids, tokens, account info and the fragment between those points.
 */
package app.dalvato;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher", f = "MgsGameLauncher.kt", l = {241, 243, 245, 246, 249, 251}, m = "startApkGame")
public final class StartApkGameContinuation extends ContinuationImpl {
    public MgsGameLauncher owner;
    public Serializable oid;
    public Serializable mgsOid;
    public Object mgsToken;
    public Object mGpToken;
    public Object accountInfoDeferred;
    public Fragment fragment;
    public String token;
    public int state;
    public Object result;
    public int labelBits;
    public final MgsGameLauncher launcher;

    public StartApkGameContinuation(MgsGameLauncher launcher, Continuation<? super StartApkGameContinuation> continuation) {
        super((Continuation) continuation);
        this.launcher = launcher;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // As in the other frames, the sign bit marks a resumption. startApkGame is re-entered with
        // zero and nulls, so it reads its state from this frame.
        this.labelBits |= Integer.MIN_VALUE;
        MgsGameLauncher instance = MgsGameLauncher.INSTANCE;
        return this.launcher.startApkGame(0, null, null, null, null, null, null, null, this);
    }
}
