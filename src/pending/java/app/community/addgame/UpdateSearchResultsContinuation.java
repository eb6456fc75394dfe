/*
 * Saved coroutine state for BaseAddGameItemFragment.updateSearchResultList, whose debug metadata
 * names the Kotlin source and method. When the suspended work resumes, invokeSuspend stores the
 * outcome and re-enters that function with this object, which carries the state label and the
 * values kept between suspension points.
 */
package app.community.addgame;

import app.result.AddGameViewModelList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.meta.box.ui.community.game.BaseAddGameItemFragment",
        f = "BaseAddGameItemFragment.kt",
        l = {230, 236, 248},
        m = "updateSearchResultList"
)
public final class UpdateSearchResultsContinuation extends ContinuationImpl {

    // The value or failure the continuation was last resumed with.
    public Object result;
    public UpdateSearchResultsContinuation(BaseAddGameItemFragment<Object> fragment,
                                           Continuation<? super UpdateSearchResultsContinuation> completion) {
        super((Continuation) completion);
        this.receiver = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // By Kotlin's continuation convention, the sign bit flags a resumption while the low bits
        // keep the state number.
        label |= Integer.MIN_VALUE;
        // Re-enters with this object, so the function continues from the state in label rather
        // than from its argument.
        return BaseAddGameItemFragment.updateSearchResultList(this.receiver, null, this);
    }

    public int label;
    // group and owner hold values kept across suspension points.
    public AddGameViewModelList group;
    public final BaseAddGameItemFragment<Object> receiver;
    public BaseAddGameItemFragment owner;
}
