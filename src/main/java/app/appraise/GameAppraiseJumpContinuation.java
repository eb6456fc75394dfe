/*
 * Runs one coroutine step that opens an appraise detail view on the fragment from a pending jump
 * request, then clears that request. create copies the captured page info and fragment into a
 * fresh instance. invoke builds that instance and runs invokeSuspend at once, and invokeSuspend
 * does all the work without suspending.
 */
package app.appraise;

import com.meta.box.data.model.appraise.JumpAppraisePageInfo;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.detail.appraise.GameAppraiseFragment$initData$8$1", f = "GameAppraiseFragment.kt", l = {}, m = "invokeSuspend")
public final class GameAppraiseJumpContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Jump target. When it is null, invokeSuspend does nothing and leaves the view model's live
    // data as it is.
    public final JumpAppraisePageInfo pageInfo;
    public final GameAppraiseFragment fragment;

    public GameAppraiseJumpContinuation(JumpAppraisePageInfo jumpAppraisePageInfo,
                                 GameAppraiseFragment gameAppraiseFragment,
                                 Continuation<? super GameAppraiseJumpContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.pageInfo = jumpAppraisePageInfo;
        this.fragment = gameAppraiseFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GameAppraiseJumpContinuation(this.pageInfo, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GameAppraiseJumpContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value handed in carries a failure, before any UI work happens.
        ResultKt.throwOnFailure(obj);
        if (this.pageInfo != null) {
            String commentId = this.pageInfo.getCommentId();
            // A missing comment id becomes an empty string, while the reply id is passed on as it
            // is, even when null.
            if (commentId == null) {
                commentId = "";
            }
            String replyId = this.pageInfo.getReplyId();
            this.fragment.showAppraiseDetail(commentId, replyId);
            // Posts null after the detail is shown, so observers see no pending jump. postValue
            // delivers the value to observers on the main thread, not immediately.
            this.fragment.getViewModel().jumpPageInfoLiveData.postValue(null);
        }
        return Unit.INSTANCE;
    }
}
