/*
 * Carries a suspended call of the fragment's handleLoadState across suspension points. result
 * receives the value the call resumes with. invokeSuspend re-enters handleLoadState with this
 * object, passing null for the two other arguments.
 */
package app.parental;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.parental.GameCategorySearchResultListFragment", f = "GameCategorySearchResultListFragment.kt", l = {136, 147, 151, 153, 182}, m = "loadComplete")
public final class LoadCompleteContinuation extends ContinuationImpl {
    public final GameCategorySearchResultListFragment owner;
    public Object result;
    // Resume point of the suspended call; its top bit is the resumption flag set in invokeSuspend.
    public int state;
    public GameCategorySearchResultListFragment fragment;

    public LoadCompleteContinuation(GameCategorySearchResultListFragment owner, Continuation<? super LoadCompleteContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption before re-entering the suspend function.
        this.state |= 0x80000000;
        return GameCategorySearchResultListFragment.handleLoadState(owner, null, null, this);
    }
}
