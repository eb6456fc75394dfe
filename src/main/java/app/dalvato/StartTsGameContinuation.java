/*
 * Saved frame for the suspending startTsGame call, which DebugMetadata lists with five suspension
 * points. The fields can keep the arguments and intermediate values between those points, and
 * invokeSuspend re-enters the launcher with this frame.
 */
package app.dalvato;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher", f = "MgsGameLauncher.kt", l = {256, 259, 263, 266, 273}, m = "startTsGame")
public final class StartTsGameContinuation extends ContinuationImpl {
    public MgsGameLauncher launcher;
    public MetaAppInfoEntity appInfo;
    public Serializable tsGameId;
    public String packageName;
    public Object savedValue;
    public Object savedResult;
    public Fragment fragment;
    public String token;
    public int state;
    public Object result;
    public int labelBits;
    public final MgsGameLauncher outer;

    public StartTsGameContinuation(MgsGameLauncher outer, Continuation<? super StartTsGameContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed result is stored and the sign bit of labelBits is set, so startTsGame can
        // recognise a resumption. Every other argument is passed as zero or null.
        this.labelBits |= Integer.MIN_VALUE;
        MgsGameLauncher instance = MgsGameLauncher.INSTANCE;
        return this.outer.startTsGame(0, null, null, null, null, null, null, null, this);
    }
}
