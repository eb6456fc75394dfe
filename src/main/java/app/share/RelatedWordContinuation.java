/*
 * Coroutine body created with a search word; when run it checks the prior result and completes
 * with Unit without suspending or reading the word.
 */
package app.share;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchViewModel$getRelatedWord$1", f = "GameDetailShareCircleSearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class RelatedWordContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String word;

    public RelatedWordContinuation(String word, kotlin.coroutines.Continuation<? super RelatedWordContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.word = word;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each start builds a fresh instance carrying the same word and the new completion, so one
        // instance's state is not reused across runs.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new RelatedWordContinuation(this.word, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast; the coroutine runs at once with Unit as its input.
        return ((RelatedWordContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
