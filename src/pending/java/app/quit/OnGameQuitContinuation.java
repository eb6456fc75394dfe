/*
 * Saved state for a suspended GameQuitChecker.checkQuit call: the activity, the quit info, an
 * iterator with an index, the label and the last result. When resumed, invokeSuspend stores the
 * result and sets the sign bit of label. It then re-enters checkQuit, passing null for the
 * activity and quit info and this object as the continuation.
 */
package app.quit;

import android.app.Activity;

import com.meta.box.data.model.game.GameQuitInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

@DebugMetadata(c = "com.meta.box.function.quitgame.GameQuitObserver", f = "GameQuitObserver.kt", l = {186}, m = "onGameQuit")
public final class OnGameQuitContinuation extends ContinuationImpl {
    public Activity activity;
    public Iterator iterator;
    public int index;
    public int label;
    public final GameQuitChecker observer;
    public GameQuitInfo quitInfo;
    public Object result;

    public OnGameQuitContinuation(GameQuitChecker gameQuitChecker, Continuation<? super OnGameQuitContinuation> continuation) {
        super((Continuation) continuation);
        this.observer = gameQuitChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: a label of 1 becomes 0x80000001, a negative int whose low bits keep their old
        // value.
        this.label |= Integer.MIN_VALUE;
        return GameQuitChecker.checkQuit(this.observer, null, null, this);
    }
}
